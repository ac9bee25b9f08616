/*
 * Shows a list of Language entries in a RecyclerView, one row per entry, each with a flag image
 * and a name inflated from language_list_layout. Tapping a row passes its adapter position to the
 * OnLanguageSelectedListener given at construction. The list is kept by reference, so changes to
 * it show only after the caller notifies the adapter.
 */
package app.compass.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compass.model.Language;

import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public Context context;
    public List<Language> languages;
    public OnLanguageSelectedListener listener;

    public LanguageAdapter(Context context, List<Language> languages, OnLanguageSelectedListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return languages.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.language_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        holder.flag.setImageResource(languages.get(position).getFlagResource());
        holder.name.setText(languages.get(position).getName());

        // Load the flag into the image view
        com.bumptech.glide.Glide.with(context)
            .load(languages.get(position).getFlagResource())
            .into(holder.flag);
    }

    /**
     * On language selected callback
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    /**
     * This class holds the layout views for an item in the recycler view
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public ImageView flag;
        public TextView name;

        public LanguageViewHolder(View v) {
            super(v);
            flag = v.findViewById(R.id.flag);
            name = v.findViewById(R.id.language_name);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has
                    // no valid position, and that value reaches the listener unchanged. The
                    // listener must not be null here.
                    LanguageAdapter.this.listener.onLanguageSelected(getAdapterPosition());
                }
            });
        }
    }

}
