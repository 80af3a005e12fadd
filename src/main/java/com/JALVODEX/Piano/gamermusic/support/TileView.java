/*
 * Runs a falling-tile tapping game drawn on a canvas, optionally paced by a MediaPlayer track. Six
 * rows, each one cell per lane, carry one dark tile; onDraw moves them down by dp(speed) each
 * frame while running, recycles tapped rows above the stack, and ends the round when an untapped
 * row leaves the screen. onTouchEvent scores tile hits and ends the round on a tap in an empty
 * lane. Callers call load or setup, which resets, and the round starts when the START tile on the
 * bottom row is tapped. Results reach the caller through TileListener.
 */
package com.JALVODEX.Piano.gamermusic.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public final class TileView extends View implements MediaPlayer.OnCompletionListener {
    /**
     * Rows reused in a loop; each Column is a horizontal row holding one cell per lane.
     */
    private final Column[] columns = new Column[6];
    /**
     * Lane count; each Column sizes its cells from it when created in the constructor, after this
     * is set.
     */
    private int columnCount = 4;
    private float baseSpeed = 5.0f;
    /**
     * When true, a row being laid out may become a double-height row worth 2 points.
     */
    private volatile boolean randomSpawn;
    private MediaPlayer player;
    private Random random = new Random();
    private final Paint paint = new Paint();
    /**
     * True while rows fall; onDraw schedules the next frame only while it is set.
     */
    private volatile boolean running;
    /**
     * Set when the round ends; touches are then ignored and onDraw scrolls rows back up.
     */
    private volatile boolean over;
    /**
     * Track length in ms, cached in setup to turn playback position into a percent.
     */
    private int duration;

    private TileListener listener;

    private int score;
    private int progress;
    /**
     * Row that left the screen untapped; the end-of-round scroll stops once it is back in view.
     */
    private int lastHitIndex;
    private float speed;
    /**
     * Last progress value that raised speed, so one value raises it only once.
     */
    private int lastProgressStep;

    public TileView(Context context) {
        this(context, null, 0);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setStrokeWidth(1f);
        paint.setColor(Color.parseColor("#eeeeee"));

        for (int i = 0; i < columns.length; i++)
            columns[i] = new Column();
    }

    private float dp(float value) {
        // For example, at density 2.0 dp(5) gives 10.5 px moved per frame.
        return value * getResources().getDisplayMetrics().density + 0.5f;
    }

    private void vibrate(boolean miss) {
        // Reports the end, pauses music, and only on a miss vibrates 500 ms; a SecurityException,
        // as without vibrate permission, is printed and ignored.
        if (listener != null)
            listener.onEnd(score, progress, miss);
        if (player != null && player.isPlaying())
            player.pause();

        if (miss)
            try {
                final Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else
                        vibrator.vibrate(500);
                }
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
    }

    private void start() {
        running = true;
        if (listener != null)
            listener.onStart();

        if (player != null)
            player.start();

        postInvalidate();
    }

    @SuppressWarnings("WeakerAccess")
    public void reset() {
        // With running false, the next onDraw stacks fresh rows from the bottom with START on row
        // 0.
        over = false;
        running = false;
        score = 0;
        progress = 0;
        lastProgressStep = 0;
        speed = baseSpeed;
        if (listener != null) {
            listener.loadAds();
            listener.onProgress(score, progress);
        }
        if (player != null) player.seekTo(0);
        postInvalidate();
    }

    public void increaseSpeed(float delta, int every) {

        // With every 10, progress 20 adds delta once; later calls at 20 change nothing until
        // progress reaches 30.
        if (progress != lastProgressStep && progress >= every && progress % every == 0) {
            lastProgressStep = progress;
            speed += delta;
        }
        Log.e("SPEED", String.format("percent %s => speed %s", progress, speed));
    }

    public void setup(float speed, boolean boost, TileListener listener) {
        this.baseSpeed = speed;
        this.randomSpawn = boost;
        this.listener = listener;
        if (player != null) {
            player.setOnCompletionListener(this);
            // Needed before play: onTouchEvent divides the playback position by it.
            duration = player.getDuration();
        }
        this.reset();
    }

    @SuppressWarnings("unused")
    public void load(@NonNull Uri uri, float speed, boolean boost, TileListener listener) {
        // MediaPlayer.create returns null on failure; the game then runs without music and
        // progress stays 0.
        player = MediaPlayer.create(getContext(), uri);
        setup(speed, boost, listener);
    }

    public void pause() {
        // Pauses only the music; rows keep falling while running stays true.
        if (player != null && running) player.pause();
    }

    public void resume() {
        // Between rounds it reloads ads and redraws the start layout; during a round it restarts
        // the music.
        if (!running) {
            if (this.listener != null) {
                this.listener.loadAds();
            }
            this.over = false;
            postInvalidate();
        }
        if (player != null && running)
            player.start();
    }

    public void release() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
            // The round's pending end and a later pause or resume must not reach it.
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // add missed tile at end of music , to vibrate

        postDelayed(new Runnable() {
            @Override
            public void run() {

                // Two seconds after the music ends, the first tile not yet tapped is marked red
                // and the round ends as a miss; with none left it ends without a miss. Marking the
                // round over stops taps and keeps a falling row from ending it a second time.
                boolean miss = false;
                for (Column column : columns)
                    if (column.active) {
                        column.cells[column.cellIndex].setFilled(true);
                        miss = true;
                        break;
                    }
                if (!over) {
                    over = true;
                    vibrate(miss);
                }
            }
        }, 2000);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // One row height, a quarter of the canvas: 1600 px tall gives 400.
        final int height = canvas.getHeight() / 4;

        // draw columns splits

        for (int i = 1; i < columnCount; i++)
            canvas.drawLine(canvas.getWidth() / columnCount * i, 0, canvas.getWidth() / columnCount * i, canvas.getHeight(), paint);

        // move columns

        if (over) {
            for (Column column : columns) {
                column.y -= dp(2.0f);
                // Rows rise dp(2) per frame until the missed row's bottom sits one row height
                // above the bottom edge, then the frame loop stops.
                if (columns[lastHitIndex].y + columns[lastHitIndex].height <= canvas.getHeight() - height)
                    running = false;
                column.draw(canvas, false);
            }
        } else {
            // Picked once per frame, so one row index at most can become a boost row in that
            // frame.
            final int boost = random.nextInt(columns.length);
            synchronized (columns) {
                for (int i = 0; i < columns.length; i++) {
                    final Column column = columns[i];
                    if (running) {
                        column.y += dp(speed);

                        // out of view
                        if (column.y > canvas.getHeight()) {
                            // An untapped row falling past the bottom is a miss.
                            if (column.active) {
                                column.cells[column.cellIndex].setFilled(true);
                                over = true;
                                lastHitIndex = i;
                                vibrate(true);
                            } else if (progress < 97) {
                                // The recycled row goes directly above row i-1; row 0 goes above
                                // the last row plus dp(speed), because that row has not yet moved
                                // this frame and will move dp(speed) later in this loop.
                                column.reset();
                                column.boost = i == boost;
                                column.boost = column.boost && randomSpawn;
                                column.height = column.boost ? height * 2 : height;
                                // if play, move to up of current
                                column.y = i - 1 >= 0 ? (columns[i - 1].y - columns[i].height) : (columns[columns.length - 1].y - columns[i].height + dp(speed));
                            }
                        }
                        column.draw(canvas, false);
                    } else {

                        // on start or pause, move to up of down
                        column.reset();
                        column.boost = i == boost;
                        column.boost = column.boost && randomSpawn;
                        column.height = column.boost ? height * 2 : height;
                        // With a 1600 px canvas and rows of 400, row 0 sits at 800 to 1200, one
                        // row above the bottom, and row 1 at 400, or at 0 if doubled.
                        column.y = (i == 0 ? (canvas.getHeight() - height) : (columns[i - 1].y)) - column.height;
                        // Only row 0's tile is marked, which draws START on it and lets a tap
                        // there start the round.
                        column.draw(canvas, i == 0);
                    }
                }
            }
        }
        if (running) postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMask = event.getActionMasked();
        // Taken from the action index so a second finger's POINTER_DOWN is located correctly.
        final int pointerIndex = event.getActionIndex();

        // Only presses are handled, and only before the round ends; returning true keeps the rest
        // of the gesture coming here.
        if ((actionMask == MotionEvent.ACTION_DOWN || actionMask == MotionEvent.ACTION_POINTER_DOWN) && !over) {
            final float x = event.getX(pointerIndex);
            final float y = event.getY(pointerIndex);

            for (Column column : columns) {

                for (Cell cell : column.cells) {
                    // Bounds come from the last drawn frame; strict comparisons leave the 1 px
                    // gaps between cells unhit.
                    if (x > cell.bounds.left && x < cell.bounds.right && y > cell.bounds.top && y < cell.bounds.bottom) {

                        // click on "start"
                        if (cell.active && cell.marked) start();

                        if (running) {
                            // A tile fades; an empty cell turns red.
                            cell.setFilled(!cell.active);

                            if (cell.active) {
                                // Clearing the row's flag stops a second tap on the same tile from
                                // scoring again.
                                if (column.active) {
                                    column.active = false;
                                    // Integer percent of playback: 45000 ms of 180000 gives 25.
                                    progress = player != null ? (player.getCurrentPosition() * 100 / duration) : 0;
                                    score += column.boost ? 2 : 1;
                                    if (listener != null) listener.onProgress(score, progress);
                                }
                            } else {
                                // Clearing running here stops the frame loop at once, without the
                                // upward scroll.
                                over = true;
                                running = false;
                                vibrate(true);
                            }
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private final class Column {
        final Cell[] cells = new Cell[columnCount];
        float y;
        float height;
        /**
         * Lane of this row's tile.
         */
        int cellIndex;
        /**
         * True until its tile is tapped; reset() sets it back.
         */
        boolean active;
        boolean boost;

        Column() {
            reset();
        }

        void reset() {
            if (!active) cellIndex = random.nextInt(cells.length);
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == null) cells[i] = new Cell();
                cells[i].setActive(i == cellIndex);
            }
            active = true;
        }

        void draw(@NonNull Canvas canvas, boolean marked) {
            // Integer lane width; each cell is drawn 1 px in from its lane edges and 1 px short of
            // the row bottom.
            final int width = canvas.getWidth() / columnCount;
            for (int i = 0; i < cells.length; i++)
                cells[i].draw(
                        canvas,
                        width * i + 1,
                        y,
                        width * i + width - 1,
                        y + height - 1,
                        cells[i].active && marked);
        }
    }

    private final class Cell {
        final Paint paint = new Paint();
        final RectF bounds = new RectF();
        boolean active;
        boolean marked;

        Cell() {
            paint.setColor(Color.TRANSPARENT);
        }

        void draw(@NonNull Canvas canvas, float x, float y, float x2, float y2, boolean marked) {
            // Stored so onTouchEvent knows which tile shows START.
            this.marked = marked;
            this.bounds.set(x, y, x2, y2);
            canvas.drawRect(this.bounds, paint);

            if (marked) {
                final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(dp(26));
                textPaint.setTextAlign(Paint.Align.CENTER);

                canvas.drawText("START", bounds.centerX(), y2 - dp(10.0f), textPaint);
            }
        }

        void setActive(boolean active) {
            this.active = active;
            // Tiles are dark translucent; the other cells stay transparent.
            paint.setColor(active ? Color.parseColor("#cc000000") : Color.TRANSPARENT);
        }

        void setFilled(boolean miss) {
            // Red marks a miss; otherwise alpha 30 fades the tile's color.
            if (miss)
                paint.setColor(Color.parseColor("#b71c1c"));
            else
                paint.setAlpha(30);
        }
    }

    /**
     * onStart runs when the START tile is tapped, onProgress after a reset and each hit, onEnd
     * when the round ends, and loadAds on reset and on resume between rounds.
     */
    public interface TileListener {
        void onStart();

        void onProgress(int count, int percent);

        void onEnd(int count, int percent, boolean miss);

        void loadAds();
    }
}
