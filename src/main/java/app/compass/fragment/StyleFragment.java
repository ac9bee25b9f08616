/*
 * Shows the selectable compass styles in a two-column grid. The adapter is built from
 * AdHelper.compassStyles and reports picks directly to the host activity, which serves as the
 * StyleSelectionListener. Resources are resolved through a locale-wrapped context.
 */
package app.compass.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.ui.StyleAdapter;
import app.compass.ui.StyleSelectionListener;
import app.compass.ads.AdHelper;
import app.compass.locale.LocaleHelper;

import com.ralrilix.free.digital.compass.forandroid.R;

public class StyleFragment extends Fragment {

    public StyleSelectionListener mainHost;
    public StyleAdapter styleAdapter;
    public RecyclerView styleRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_style, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView buttonStyle = view.findViewById(R.id.btn_style_1);
        styleRecycler = view.findViewById(R.id.recycler_view);
        // The cast throws ClassCastException if the host activity does not implement
        // StyleSelectionListener.
        mainHost = (StyleSelectionListener) getActivity();
        styleAdapter = new StyleAdapter(AdHelper.compassStyles, mainHost, getActivity());
        // Two items per row, so a list of 5 styles fills three rows, the last holding one item.
        RecyclerView.LayoutManager styleLayoutManager = new GridLayoutManager(getActivity(), 2);
        styleRecycler.setLayoutManager(styleLayoutManager);
        styleRecycler.setAdapter(styleAdapter);

    }

    @Override
    public void onAttach(Context context) {
        // Wrapping the context makes labels and images follow the saved language rather than the
        // device default.
        super.onAttach(LocaleHelper.wrap(context));
    }
}
