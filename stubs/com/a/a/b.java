// Stand-in for a colour picker library: a dialog with a grid of coloured buttons. Choosing one closes
// the dialog and calls f.a(position, color); cancelling calls f.a().
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class b {
    private final Activity activity;
    private int[] colors = {};
    private int columns = 1;
    private int buttonWidth = 100;
    private int buttonHeight = 100;
    private String title;
    private int markColor;
    private boolean round = true;
    private int defaultColor;
    private f listener;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(int... colors) {
        this.colors = colors;
    }

    public void b(int columns) {
        this.columns = columns;
    }

    public void a(int width, int height) {
        buttonWidth = width;
        buttonHeight = height;
    }

    public void a(String title) {
        this.title = title;
    }

    public void c(int markColor) {
        this.markColor = markColor;
    }

    public void a(boolean round) {
        this.round = round;
    }

    public void a(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void a(f listener) {
        this.listener = listener;
    }

    public void a() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(grid)
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.a();
                    }
                }).create();
        for (int i = 0; i < colors.length; i++) {
            int position = i;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(colors[i]);
            if (colors[i] == defaultColor) {
                shape.setStroke(buttonWidth / 10, markColor);
            }
            View button = new View(activity);
            button.setBackground(shape);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = buttonWidth;
            params.height = buttonHeight;
            params.setMargins(8, 8, 8, 8);
            button.setLayoutParams(params);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.a(position, colors[position]);
                }
            });
            grid.addView(button);
        }
        dialog.show();
    }
}
