// Stand-in for CrystalRangeSeekbar (not served here): only the members this project calls.
package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Told the selected range when the user lets go of a thumb.
 */
public interface OnRangeSeekbarFinalValueListener {

    void finalValue(Number minValue, Number maxValue);
}
