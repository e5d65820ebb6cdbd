// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.animation;

/** Names of the animation curves a chart may be animated with. */
public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
