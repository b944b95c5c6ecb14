package com.teltevan.avatar.dialog;

import android.animation.TypeEvaluator;

/**
 * Moves from start to end, first running past end by offset pixels and then settling back on it,
 * so that MorePopupWindow's items bounce into place.
 */
public class OffsetEvaluator implements TypeEvaluator<Float> {
    private float offset;

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public Float evaluate(float fraction, Float start, Float end) {
        float peak = end + Math.signum(end - start) * offset;
        if (fraction < 0.8f) {
            return start + (peak - start) * fraction / 0.8f;
        }
        return peak + (end - peak) * (fraction - 0.8f) / 0.2f;
    }
}
