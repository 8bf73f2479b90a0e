/*
 * Drives the player character. A per-tick state machine in update moves it between cells of the
 * shared level grid, scores the cells it lands on and hands life loss to the canvas, while paint
 * places one sprite frame plus overlay images for the current state. The state number selects both
 * behaviour and drawing. stateTimer, set to 0 on each state change, times every step, so a new
 * state must be entered with stateTimer 0. reset copies tile 9's coordinates, so it must run after
 * the level positions exist.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

public final class Hero {
    /**
     * Shared game object; the hero reads levelData, canvas, menu, save and ticker from it and
     * updates rowsCleared and penalties on it.
     */
    Fama game;
    /**
     * Counts ticks only while invulnerable; protection ends once it reaches 50.
     */
    private int frameTimer;
    int posX;
    int posY;
    int frame;
    /**
     * Index into levelData.cells, posX and posY; adding or subtracting columns moves it one row.
     */
    int tileIndex;
    /**
     * 0-3 are idle, 4-7 hop to index -1, +1, +columns and -columns, 8-9 fall, 10-11 move back to
     * tile 9, 12-13 run a flash animation, and 14-15 show a splash before a fall.
     */
    int state;
    /**
     * Ticks since the current state began; each state compares it against fixed step counts.
     */
    int stateTimer;
    boolean invulnerable;
    boolean active;
    Sprite sprite;

    public Hero(Fama game) {
        this.game = game;
    }

    /**
     * Creates the sprite with 52 by 74 frames only once; a failed load is swallowed and leaves
     * sprite null.
     */
    final void loadSprite() {
        try {
            if (this.sprite != null) {
                return;
            }

            this.sprite = new Sprite(Image.createImage("/man.png"), 52, 74);
        } catch (Exception e) {
        }

    }

    /**
     * Puts the hero idle on tile 9 and clears invulnerability and all timers.
     */
    final void reset() {
        this.invulnerable = false;
        this.active = false;
        this.frame = 0;
        this.tileIndex = 9;
        this.frameTimer = 0;
        this.state = 2;
        this.stateTimer = 0;
        // Cell value 2 marks a visited cell; the start tile is counted as visited, which is why
        // rowsCleared starts at 1.
        this.game.levelData.cells[this.tileIndex] = 2;
        this.game.rowsCleared = 1;
        // The position is copied from levelData, so computePositions must already have run for
        // this level.
        this.posX = this.game.levelData.posX[this.tileIndex];
        this.posY = this.game.levelData.posY[this.tileIndex];
        this.loadSprite();
    }

    /**
     * x and y are the tile position shifted by the view offset. standX and standY (x - 3 and y -
     * 53) are the usual top-left origin for a 52 by 74 frame, and individual cases nudge it by a
     * few pixels for particular frames.
     */
    final void paint(Graphics graphics, int offsetX, int offsetY) {
        int x = this.posX + offsetX;
        int y = this.posY + offsetY;
        int standY = y - 33 - 10 - 10;
        int standX = x - 5 + 2;
        switch(this.state) {
        case 0:
            // Transform 0 is Sprite.TRANS_NONE and 2 is Sprite.TRANS_MIRROR, so states 1, 3, 5, 7,
            // 9, 11 and 12 draw the frame flipped horizontally.
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            // Only frames 11 and 12, the two idle frames these states use, reposition the sprite
            // here; any other frame keeps the previous position.
            switch(this.frame) {
            case 11:
                this.sprite.setPosition(x - 5 + 2, y - 35 - 10 - 10);
                break;
            case 12:
                this.sprite.setPosition(x - 6 + 2, y - 35 - 10 - 10);
            }
            break;
        case 1:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(x - 5 + 2, y - 33 - 10 - 10);
            break;
        case 2:
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(x - 5 + 2, standY);
            break;
        case 3:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            switch(this.frame) {
            case 11:
                this.sprite.setPosition(x - 7 + 2, y - 34 - 10 - 10);
                break;
            case 12:
                this.sprite.setPosition(x - 6 + 2, y - 34 - 10 - 10);
            default:
                break;
            }
            break;
        case 4:
        case 6:
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(x - 8 + 2, y - 33 - 10 - 10);
            break;
        case 5:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(x - 3 + 2, y - 33 - 10 - 10);
            break;
        case 7:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(standX, y - 33 - 10 - 10);
            break;
        case 8:
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(standX, y - 33 - 10 - 10);
            break;
        case 9:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(standX, y - 33 - 10 - 10);
            break;
        case 10:
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            switch(this.frame) {
            case 5:
                this.sprite.setPosition(x - 12 + 2, y - 33 - 10 - 10);
                break;
            case 6:
                this.sprite.setPosition(x - 10 + 2, y - 33 - 10 - 10);
                break;
            case 7:
                this.sprite.setPosition(x - 8 + 2, y - 33 - 10 - 10);
            }

            // While moving back to tile 9, states 10 and 11 also draw the bubble image above the
            // hero.
            Backdrop.drawImage(graphics, this.game.canvas.bubbleImage, x + 3, y - 80, 20);
            break;
        case 11:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(x - 10 + 2, standY);
            Backdrop.drawImage(graphics, this.game.canvas.bubbleImage, x + 3, y - 80, 20);
            switch(this.frame) {
            case 5:
                this.sprite.setPosition(x - 8 + 2, standY);
                break;
            case 6:
                this.sprite.setPosition(x - 10 + 2, standY);
                break;
            case 7:
                this.sprite.setPosition(x - 12 + 2, standY);
            }
            break;
        case 12:
            this.sprite.setTransform(2);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(standX, standY);
            // With stateTimer t, flashOff shows for t 0-4 and 10-14, flashOn shows for 5-9 and
            // 15-19, and nothing shows from 20; both rise one pixel every three ticks.
            if (this.stateTimer >= 5 && (this.stateTimer < 10 || this.stateTimer >= 15)) {
                if (this.stateTimer >= 5 && this.stateTimer < 10 || this.stateTimer >= 15 && this.stateTimer < 20) {
                    Backdrop.drawImage(graphics, this.game.canvas.flashOnImage, x - 12, y - 55 - this.stateTimer / 3, 20);
                }
            } else {
                Backdrop.drawImage(graphics, this.game.canvas.flashOffImage, x - 22, y - 55 - this.stateTimer / 3, 20);
            }
            break;
        case 13:
            this.sprite.setTransform(0);
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(standX, standY);
            // Same idea on a 4-tick rhythm: flashOff shows for t 0-3, 8-11 and 16-19, and flashOn
            // shows for 4-7 and 12-15.
            if (this.stateTimer >= 4 && (this.stateTimer < 8 || this.stateTimer >= 12) && (this.stateTimer < 16 || this.stateTimer >= 20)) {
                if (this.stateTimer >= 4 && this.stateTimer < 8 || this.stateTimer >= 12 && this.stateTimer < 16) {
                    Backdrop.drawImage(graphics, this.game.canvas.flashOnImage, x + 4, y - 55 - this.stateTimer / 3, 20);
                }
            } else {
                Backdrop.drawImage(graphics, this.game.canvas.flashOffImage, x - 6, y - 55 - this.stateTimer / 3, 20);
            }
        }

        // No shadow is drawn at falling frame 10 or during the move back to tile 9.
        if (this.frame != 10 && this.state != 11 && this.state != 10) {
            Backdrop.drawImage(graphics, this.game.canvas.shadowImage, x + 7, this.posY + offsetX + 2 - 180, 20);
        }

        // States 14 and 15 draw the splash image in place of the sprite.
        if (this.state < 14) {
            // While invulnerable the sprite blinks by skipping every fifth tick.
            if (!this.invulnerable) {
                this.sprite.paint(graphics);
            } else if (this.stateTimer % 5 != 0) {
                this.sprite.paint(graphics);
            }
        } else {
            Backdrop.drawImage(graphics, this.game.canvas.splashImage, x - 12, this.posY + offsetX - 180 - 49, 20);
        }

    }

    // Hops down a row when the tile below exists, otherwise stands idle.
    final void jumpDown() {
        // Only the idle states accept this call, so a hop already in progress is not restarted;
        // the bounds test covers the last row, where tileIndex + columns runs past the array.
        if (this.state < 4) {
            if (this.tileIndex + this.game.levelData.columns < this.game.levelData.cells.length && this.game.levelData.cells[this.tileIndex + this.game.levelData.columns] != 0) {
                this.state = 6;
                this.frame = 2;
                this.stateTimer = 0;
            } else {
                // When blocked, the hero only turns to idle state 2 with frame 0 instead of
                // hopping.
                this.frame = 0;
                this.stateTimer = 0;
                this.state = 2;
            }
        }

    }

    // States 4-7 hop to a neighbouring tile; landing on a tile scores it.
    final void update() {
        // Unless ticker.startX is 3, every bird is tested against the hero before the state step.
        if (this.game.ticker.startX != 3) {
            for(int i = 0; i < this.game.canvas.birds.length; ++i) {
                this.game.canvas.checkCollision(i);
            }
        }

        // Incremented before the switch, so a state entered with stateTimer 0 sees 1 on its first
        // tick.
        ++this.stateTimer;
        // Invulnerability lasts 50 ticks, counted in frameTimer so that stateTimer resets do not
        // shorten it.
        if (this.invulnerable) {
            ++this.frameTimer;
            if (this.frameTimer >= 50) {
                this.invulnerable = false;
                this.frameTimer = 0;
            }
        }

        switch(this.state) {
        case 0:
        case 1:
        case 2:
        case 3:
            // Idle breathing: the frame steps up at tick 5 and back at tick 10, so state 2
            // alternates frames 0 and 1 every 5 ticks.
            if (this.stateTimer == 5) {
                ++this.frame;
            } else if (this.stateTimer == 10) {
                --this.frame;
                this.stateTimer = 0;
            }
            break;
        case 4:
            // A hop takes 8 ticks: a beep and a partial move at tick 2, a second partial move at
            // tick 4, a snap onto the target tile's coordinates at tick 6, and the index change
            // plus landing check at tick 8. For index - 1, computePositions puts the target 24
            // left and 35 up; the partial moves reach 14 left and 40 up before the snap.
            if (this.stateTimer == 2) {
                try {
                    // The beep plays only with sound on and no pending menu load; its volume is
                    // the saved level times 20.
                    if (Backdrop.soundOn && !this.game.menu.pendingLoad) {
                        this.game.menu.beepPlayer.start();
                        this.game.menu.beepVolume.setLevel(this.game.save.level * 20);
                    }
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                this.posX -= 10;
                this.posY -= 30;
                this.frame = 14;
            } else if (this.stateTimer == 4) {
                this.frame = 15;
                this.posX -= 4;
                this.posY -= 10;
            } else if (this.stateTimer == 6) {
                this.posX = this.game.levelData.posX[this.tileIndex - 1];
                this.posY = this.game.levelData.posY[this.tileIndex - 1];
                this.frame = 13;
            } else if (this.stateTimer == 8) {
                --this.tileIndex;
                this.state = 0;
                this.frame = 11;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    // Landing on cell 1 or 3 marks it visited (2) for 25 points, and cell 3 also
                    // lowers penalties. When rowsCleared reaches 28, another 1000 points are added
                    // and setScoreReached is called. Cells 4 and 5 are set to 0 and start the move
                    // back to tile 9 in state 11. A visited cell scores nothing.
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 4:
                    case 5:
                        this.game.levelData.cells[this.tileIndex] = 0;
                        this.state = 11;
                        this.frame = 5;
                    }
                }
            }
            break;
        case 5:
            if (this.stateTimer == 2) {
                try {
                    if (Backdrop.soundOn && !this.game.menu.pendingLoad) {
                        this.game.menu.beepPlayer.start();
                        this.game.menu.beepVolume.setLevel(this.game.save.level * 20);
                    }
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                // The target at index + 1 is 24 right and 35 down; the partial moves reach 16
                // right and 16 down before the snap.
                this.posX += 12;
                this.posY += 8;
                this.frame = 4;
            } else if (this.stateTimer == 4) {
                this.frame = 3;
                this.posX += 4;
                this.posY += 8;
            } else if (this.stateTimer == 6) {
                this.posX = this.game.levelData.posX[this.tileIndex + 1];
                this.posY = this.game.levelData.posY[this.tileIndex + 1];
                this.frame = 2;
            } else if (this.stateTimer == 8) {
                ++this.tileIndex;
                // Ends in the mirrored idle state 1; unlike states 4 and 7, landing on cells 4 or
                // 5 has no effect here.
                this.state = 1;
                this.frame = 0;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                    }
                }
            }
            break;
        case 6:
            if (this.stateTimer == 2) {
                try {
                    if (Backdrop.soundOn && !this.game.menu.pendingLoad) {
                        this.game.menu.beepPlayer.start();
                        this.game.menu.beepVolume.setLevel(this.game.save.level * 20);
                    }
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                // The target at index + columns is 24 left and 35 down; the partial moves reach 16
                // left and 16 down before the snap.
                this.posX -= 12;
                this.posY += 8;
                this.frame = 4;
            } else if (this.stateTimer == 4) {
                this.frame = 3;
                this.posX -= 4;
                this.posY += 8;
            } else if (this.stateTimer == 6) {
                this.posX = this.game.levelData.posX[this.tileIndex + this.game.levelData.columns];
                this.posY = this.game.levelData.posY[this.tileIndex + this.game.levelData.columns];
                this.frame = 2;
            } else if (this.stateTimer == 8) {
                this.tileIndex += this.game.levelData.columns;
                // Ends in idle state 2, and the landing scores the same way as in state 5.
                this.state = 2;
                this.frame = 0;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                    }
                }
            }
            break;
        case 7:
            if (this.stateTimer == 2) {
                try {
                    if (Backdrop.soundOn && !this.game.menu.pendingLoad) {
                        this.game.menu.beepPlayer.start();
                        this.game.menu.beepVolume.setLevel(this.game.save.level * 20);
                    }
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                // The target at index - columns is 24 right and 35 up; the partial moves reach 14
                // right and 40 up before the snap.
                this.posX += 10;
                this.posY -= 30;
                this.frame = 14;
            } else if (this.stateTimer == 4) {
                this.frame = 15;
                this.posX += 4;
                this.posY -= 10;
            } else if (this.stateTimer == 6) {
                this.posX = this.game.levelData.posX[this.tileIndex - this.game.levelData.columns];
                this.posY = this.game.levelData.posY[this.tileIndex - this.game.levelData.columns];
                this.frame = 13;
            } else if (this.stateTimer == 8) {
                this.tileIndex -= this.game.levelData.columns;
                this.state = 3;
                this.frame = 11;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    // Here cells 4 and 5 start the unmirrored return state 10 rather than 11.
                    case 4:
                    case 5:
                        this.game.levelData.cells[this.tileIndex] = 0;
                        this.state = 10;
                        this.frame = 5;
                    }
                }
            }
            break;
        case 8:
            // Falling: every 5 ticks the frame advances from 8. Reaching frame 10 shifts the
            // sprite 3 left and 11 down, and the step after that holds frame 10 and calls
            // loseLife.
            if (this.stateTimer == 5) {
                if (this.frame < 11) {
                    ++this.frame;
                    if (this.frame == 10) {
                        this.posX -= 3;
                        this.posY += 11;
                    } else if (this.frame == 11) {
                        this.frame = 10;
                        this.game.canvas.loseLife();
                    }
                }

                this.stateTimer = 0;
            }
            break;
        case 9:
            // Mirrored fall with the same timing, except that the shift at frame 10 is 3 right.
            if (this.stateTimer == 5) {
                if (this.frame < 11) {
                    ++this.frame;
                    if (this.frame == 10) {
                        this.posX += 3;
                        this.posY += 11;
                    } else if (this.frame == 11) {
                        this.frame = 10;
                        this.game.canvas.loseLife();
                    }
                }

                this.stateTimer = 0;
            }
            break;
        case 10:
            // The frames cycle 5, 6, 7, 6, 5 over 16 ticks while the hero moves back.
            if (this.stateTimer == 4) {
                this.frame = 6;
            } else if (this.stateTimer == 8) {
                this.frame = 7;
            } else if (this.stateTimer == 12) {
                this.frame = 6;
            } else if (this.stateTimer == 16) {
                this.frame = 5;
                this.stateTimer = 0;
            }

            // Moves 2 up and 1 left per tick until level with tile 9, then 2 left per tick until
            // no longer right of it. It then snaps onto tile 9, ends in idle state 2 and scores
            // the cell as on a landing.
            if (this.posY > this.game.levelData.posY[9]) {
                this.posY -= 2;
                --this.posX;
            } else if (this.posX > this.game.levelData.posX[9]) {
                this.posX -= 2;
            } else {
                this.posX = this.game.levelData.posX[9];
                this.posY = this.game.levelData.posY[9];
                this.tileIndex = 9;
                this.state = 2;
                this.frame = 0;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                    }
                }
            }
            break;
        case 11:
            if (this.stateTimer == 4) {
                this.frame = 6;
            } else if (this.stateTimer == 8) {
                this.frame = 7;
            } else if (this.stateTimer == 12) {
                this.frame = 6;
            } else if (this.stateTimer == 16) {
                this.frame = 5;
                this.stateTimer = 0;
            }

            // Mirror of state 10: moves 2 up and 1 right per tick, then 2 right per tick, and ends
            // in idle state 1.
            if (this.posY > this.game.levelData.posY[9]) {
                this.posY -= 2;
                ++this.posX;
            } else if (this.posX < this.game.levelData.posX[9]) {
                this.posX += 2;
            } else {
                this.posX = this.game.levelData.posX[9];
                this.posY = this.game.levelData.posY[9];
                this.tileIndex = 9;
                this.state = 1;
                this.frame = 0;
                this.stateTimer = 0;
                if (this.frame != 8) {
                    switch(this.game.levelData.cells[this.tileIndex]) {
                    case 1:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                        break;
                    case 3:
                        this.game.canvas.addScore(25);
                        this.game.levelData.cells[this.tileIndex] = 2;
                        ++this.game.rowsCleared;
                        --this.game.penalties;
                        if (this.game.rowsCleared == 28) {
                            this.game.canvas.addScore(1000);
                            this.game.canvas.setScoreReached();
                        }
                    }
                }
            }
            break;
        case 12:
        case 13:
            // After 20 ticks the hero returns to idle state 2 on its current tile and stays
            // invulnerable for the next 50 ticks.
            if (this.stateTimer >= 20) {
                this.invulnerable = true;
                this.stateTimer = 0;
                this.frame = 0;
                this.frameTimer = 0;
                this.state = 2;
                this.posX = this.game.levelData.posX[this.tileIndex];
                this.posY = this.game.levelData.posY[this.tileIndex];
            }
            break;
        case 14:
            // After 10 ticks of splash the matching fall starts at frame 8: state 14 leads to
            // state 8, and 15 leads to the mirrored state 9.
            if (this.stateTimer >= 10) {
                this.state = 8;
                this.frame = 8;
                this.stateTimer = 0;
            }
            break;
        case 15:
            if (this.stateTimer >= 10) {
                this.state = 9;
                this.frame = 8;
                this.stateTimer = 0;
            }
        }

    }
}
