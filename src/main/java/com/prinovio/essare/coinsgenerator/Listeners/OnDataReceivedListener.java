/*
 * Callback interface that receives a list of text lines; MainActivity shows them as ad data.
 */
package com.prinovio.essare.coinsgenerator.Listeners;

import java.util.ArrayList;

public interface OnDataReceivedListener {
    void onDataReady(ArrayList<String> lines);
}
