/*
 * Shows a full-screen loading screen and switches to the next screen once loading ends. On each
 * tick it advances the backdrop and grows a progress bar toward the static LoadingThread.progress.
 * The loader it watches is held in scoreScreen. When that loader reports done and the bar has
 * caught up, its taskId picks a backdrop mode, a ticker value and which canvas (menu, splash or
 * game) the display shows next. In landscape the paint only shows a centred warning image.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas3 extends Canvas {

    private Fama game;
    /**
     * Static, so every instance draws the same text just above the bar; it starts empty.
     */
    private static String message = "";
    /**
     * Width in pixels of the bar drawn at y 401; it is set back to 0 on every screen switch so the
     * next load starts from empty.
     */
    private int barWidth;
    /**
     * Pixels added per tick while the loader is still running; the constructor sets it to 1.
     */
    private int step;

    public GameCanvas3(Fama game) {
        super.setFullScreenMode(true);
        this.game = game;
        step = 1;
    }

    public final void paint(Graphics graphics) {
        // Only a strictly wider screen counts as landscape, so a square screen takes the portrait
        // branch.
        if (super.getWidth() > super.getHeight()) {
            // landscape orientation: show only the warning image
            graphics.setColor(0);
            graphics.fillRect(0, 0, super.getWidth(), super.getHeight());
            graphics.drawImage(this.game.menu.warningImage, super.getWidth() / 2, super.getHeight() / 2, 3);
        } else {
            Backdrop.drawBackground(graphics);

            graphics.setColor(0xFFFFFF);
            graphics.fillRect(0, 401, barWidth, 3);
            this.game.whiteFont.drawText(graphics, message, 180, 386, 20);
            GameCanvas.drawLog(graphics);

            graphics.drawImage(this.game.menu.backgroundImage, 0, 416, 20);
            graphics.drawImage(this.game.menu.arrowUpImage, 99, 432, 20);
            graphics.drawImage(this.game.menu.arrowDownImage, 184, 432, 20);
            graphics.drawImage(this.game.menu.arrowLeftImage, 14, 539, 20);
            graphics.drawImage(this.game.menu.arrowRightImage, 281, 538, 20);
            graphics.drawImage(this.game.menu.circleButtonImage, 125, 529, 20);
            graphics.drawImage(this.game.menu.leftButtonImage, 0, 418, 20);
            graphics.drawImage(this.game.menu.rightButtonImage, 270, 418, 20);
        }
    }

    /**
     * Mode 0 sets the four backdrop durations to 200, the index to 0 and the timer to 1; mode 1
     * selects the backdrop whose index equals the current level; any other value changes nothing.
     */
    private void applyMode(int mode) {
        switch (mode) {

            case 0: {
                Backdrop.bgDuration0 = 200;
                Backdrop.bgDuration2 = 200;
                Backdrop.bgDuration1 = 200;
                Backdrop.bgDuration3 = 200;
                Backdrop.bgIndex = 0;
                Backdrop.bgTimer = 1;
            } break;

            case 1: {
                Backdrop.bgIndex = this.game.game.level;
            } break;
        }
    }

    final void tick() {
        Backdrop.advanceBackground(1);
        // The bar has two speeds. While the loader runs, it creeps by step and stops 10 px short
        // of progress (progress 90 halts it at 80). Once the loader is done, it jumps 25 px per
        // tick. With progress 360, a bar at 350 becomes 375, and the next tick switches screens.
        if (this.game.scoreScreen!= null && this.game.scoreScreen.done) {
            if (this.barWidth < LoadingThread.progress) {
                this.barWidth += 25;
            } else {

                // The ticker gets 0 when going to the menu, 1 for the game and 3 for the splash; a
                // taskId not listed here changes nothing, so this branch is reached again next
                // tick.
                switch (this.game.scoreScreen.taskId) {

                    case 4: {

                        applyMode(0);
                        this.barWidth = 0;
                        this.game.ticker.tick = 0;
                        this.game.display.setCurrent(this.game.menu);
                        // Clearing the loader sends later ticks to the slow-growth branch instead
                        // of repeating this switch.
                        game.scoreScreen = null;
                    } break;

                    case 12: {

                        applyMode(1);
                        this.barWidth = 0;
                        this.game.scoreScreen = null;
                        this.game.ticker.tick = 3;
                        this.game.display.setCurrent(this.game.splash);
                    } break;

                    case 1000: {

                        applyMode(0);
                        this.barWidth = 0;
                        this.game.scoreScreen = null;
                        this.game.ticker.tick = 0;
                        this.game.display.setCurrent(this.game.menu);
                    } break;

                    case -100:
                    case 22:
                    case 23:{
                        applyMode(1);
                        this.barWidth = 0;
                        this.game.scoreScreen = null;
                        this.game.ticker.tick = 1;
                        this.game.display.setCurrent(this.game.game);
                    } break;
                    case 20:{
                        applyMode(0);
                        this.barWidth = 0;
                        this.game.ticker.tick = 0;
                        this.game.display.setCurrent(this.game.menu);
                        game.scoreScreen = null;
                    } break;
                }
            }
        } else {
            if (this.barWidth < LoadingThread.progress - 10) {
                this.barWidth += this.step;
            }
        }
        // Only the 360 by 415 area is repainted: the bar, text and backdrop, not the control
        // images drawn from y 416 down.
        this.repaint(0, 0, 360, 415);
    }
}
