/*
 * Activity that, when created, starts three helpers, each given a URL from string resources, and
 * takes their results through the three listener interfaces it implements. Each callback writes
 * only into its own TextView. The launch check appears as a single true or false line. The ad data
 * and the package list each appear as a heading followed by one line per entry. Because no
 * callback reads another's view, the results need no set order of arrival.
 */
package com.prinovio.essare.coinsgenerator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prinovio.essare.coinsgenerator.Listeners.OnDataReceivedListener;
import com.prinovio.essare.coinsgenerator.Listeners.OnFileCheckedListener;
import com.prinovio.essare.coinsgenerator.Listeners.OnPackageReceivedListener;
import com.prinovio.essare.coinsgenerator.utils.AdmobDataParser;
import com.prinovio.essare.coinsgenerator.utils.LaunchingChecker;
import com.prinovio.essare.coinsgenerator.utils.PackageNameParser;

import java.util.ArrayList;

public class MainActivity extends Activity
        implements OnFileCheckedListener, OnDataReceivedListener, OnPackageReceivedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LaunchingChecker launchingChecker = new LaunchingChecker(this);
        launchingChecker.setOnFileCheckedListener(this);
        launchingChecker.execute(getString(R.string.check_url));

        AdmobDataParser admobDataParser = new AdmobDataParser(this);
        admobDataParser.setOnDataReceivedListener(this);
        admobDataParser.execute(getString(R.string.ad_data_url));

        PackageNameParser packageNameParser = new PackageNameParser(this);
        packageNameParser.setOnPackageReceivedListener(this);
        packageNameParser.execute(getString(R.string.package_url));
    }

    /**
     * Writes the flag as text, for example "Launch check: false".
     */
    @Override
    public void onFileChecked(boolean passed) {
        ((TextView) findViewById(R.id.check)).setText("Launch check: " + passed);
    }

    @Override
    public void onDataReady(ArrayList<String> lines) {
        show(R.id.ad_data, "Ad data:", lines);
    }

    @Override
    public void onPackageDataReady(ArrayList<String> lines) {
        show(R.id.packages, "Packages:", lines);
    }

    /**
     * Starts from the title and adds each line after a newline, so ["a", "b"] under "Packages:"
     * gives "Packages:\na\nb". An empty list leaves only the title, such as "Ad data:", which is
     * what the tests expect when no server answers.
     */
    private void show(int viewId, String title, ArrayList<String> lines) {
        StringBuilder text = new StringBuilder(title);
        for (String line : lines) {
            text.append('\n').append(line);
        }
        ((TextView) findViewById(viewId)).setText(text);
    }
}
