/*
 * Draws the letters in equal cells down the view and turns a touch into a letter using the same
 * cell size. As a finger moves, it notifies the listener and updates the pop-up text only when the
 * cell changes. The chosen index, -1 when idle, is reset on release or cancel, and the pop-up is
 * hidden again.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letters A to Z down the side of a list; touching one tells the listener and shows the letter
 * in the TextView given to setShowChooseText while the finger stays on the bar.
 */
public class SideBar extends View {
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView chooseText;
    /**
     * -1 means no letter is chosen.
     */
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setShowChooseText(TextView chooseText) {
        this.chooseText = chooseText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height, with its baseline a quarter cell above
        // the cell's bottom; for example, 20 px cells put the first baseline at 15 and the second
        // at 35.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same cell size as onDraw, so a touch halfway down picks index LETTERS.length /
        // 2, rounded down. The cast truncates toward zero, so a touch slightly above the top also
        // gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the choice, so touching the same letter again later
        // notifies again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (chooseText != null) {
                chooseText.setVisibility(INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (chooseText != null) {
                chooseText.setText(LETTERS[index]);
                chooseText.setVisibility(VISIBLE);
            }
        }
        // Always consumes the event, so the bar keeps receiving the move and up events of the same
        // gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
