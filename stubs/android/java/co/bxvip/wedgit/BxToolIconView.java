/*
 * Stand-in for the shell SDK's tool icon view (co.bxvip SDK, not served): a plain view that holds
 * the place the app gives it on the start screen.
 */
package co.bxvip.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BxToolIconView extends View {
    public BxToolIconView(Context context) {
        super(context);
    }

    public BxToolIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
