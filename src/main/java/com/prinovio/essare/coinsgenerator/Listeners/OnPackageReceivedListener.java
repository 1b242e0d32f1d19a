/*
 * Callback interface that receives a list of text lines; MainActivity shows them as packages.
 */
package com.prinovio.essare.coinsgenerator.Listeners;

import java.util.ArrayList;

public interface OnPackageReceivedListener {
    void onPackageDataReady(ArrayList<String> lines);
}
