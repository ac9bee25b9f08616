/*
 * Callbacks for a style picker; StyleAdapter calls onStyleSelected with the tapped position after
 * saving it.
 */
package app.compass.ui;

public interface StyleSelectionListener {

    void onStyleSelected(int position);

    void onRefresh();

    void onPremiumChanged(boolean isPremium);
}
