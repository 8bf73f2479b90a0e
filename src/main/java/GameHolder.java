/**
 * Keeps a reference to the Fama game object passed in.
 */
public final class GameHolder {

    Fama game;

    public GameHolder(Fama game) {
        this.game = game;
    }
}
