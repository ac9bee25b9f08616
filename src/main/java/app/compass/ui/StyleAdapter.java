/*
 * Lists CompassStyle entries in a RecyclerView and highlights the one whose position is stored as
 * the compass image in AppPreferences. Tapping a row saves that position and the style's button
 * number, moves the highlight, tells the StyleSelectionListener and rebinds every row, so the old
 * highlight is redrawn as well. Rows are inflated from style_list_layout and held in
 * StyleViewHolder.
 */
package app.compass.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdLoader;
import app.prefs.AppPreferences;

import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<CompassStyle> styles;
    public Activity activity;
    /**
     * A list position, read from preferences at construction and updated on each tap; if the order
     * of the styles list changes, the highlight follows the position rather than the style.
     */
    public int selectedIndex;
    public StyleSelectionListener listener;

    public StyleAdapter(List<CompassStyle> styles, StyleSelectionListener listener, final Activity activity) {
        this.listener = listener;
        this.styles = styles;
        this.activity = activity;
        new NativeAdLoader(activity);
        // The stored image is the position of the chosen style.
        selectedIndex = AppPreferences.getInstance(activity).getCompassImage();
    }

    /**
     * Rebinds all rows; selectedIndex is not read again from preferences here.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, and onCreateViewHolder ignores viewType and always inflates
        // style_list_layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 2) {
            // View type 2 is the hidden placeholder holder
            HiddenViewHolder hiddenHolder = (HiddenViewHolder) holder;
            hiddenHolder.show();
            HiddenViewHolder.bindHidden(hiddenHolder);
        } else {
            StyleViewHolder viewHolder = (StyleViewHolder) holder;
            viewHolder.icon.setImageResource(styles.get(position).getImageResource());
            // Set selected background
            viewHolder.button.setBackgroundResource(selectedIndex == position ? R.drawable.btn_style_1 : R.drawable.btn_style_2);
            // A new listener is set on each bind and captures the position at bind time; every tap
            // triggers a full rebind, which refreshes each row's captured position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preferences are written before the listener is called, so
                    // onStyleSelected can read the new values.
                    Toast.makeText(activity, R.string.style_change, Toast.LENGTH_SHORT).show();
                    // The image is stored as the position, from which the highlight is restored.
                    AppPreferences.getInstance(activity).setCompassImage(position);
                    AppPreferences.getInstance(activity).setButton(styles.get(position).getButtonNumber());

                    selectedIndex = position;

                    if (listener != null) {
                        listener.onStyleSelected(selectedIndex);
                    }

                    // A full rebind is needed because both the previously highlighted row and the
                    // new one must redraw.
                    StyleAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleAdapter.StyleViewHolder(LayoutInflater.from(activity).inflate(R.layout.style_list_layout, parent, false));
    }

    public class HiddenViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;

        public static void bindHidden(final HiddenViewHolder viewHolder) {
            viewHolder.clearState();
        }

        protected HiddenViewHolder() {
            super(null);
        }

        public void show() {
            container.setVisibility(View.VISIBLE);
        }

        public final void clearState() {
        }
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public LinearLayout button;

        public StyleViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.compass_style_1);
            button = v.findViewById(R.id.btn_style_1);
        }
    }

}
