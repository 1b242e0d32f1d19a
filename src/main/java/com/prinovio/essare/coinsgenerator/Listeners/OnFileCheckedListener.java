/*
 * Callback interface that receives a pass or fail flag; MainActivity shows it as the launch check.
 */
package com.prinovio.essare.coinsgenerator.Listeners;

public interface OnFileCheckedListener {
    void onFileChecked(boolean passed);
}
