/*
 * Stand-in for the CircleButton of the at.markushi:circlebutton library, which no reachable
 * registry serves. Written from this app's callers: a clickable button inflated from a layout,
 * made round and coloured there by its background, and carrying its word as its text.
 */
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircleButton extends Button {

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
