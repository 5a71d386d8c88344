package app.rewards.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;

    public LanguageClickListener(LanguageAdapter languageAdapter, LanguageAdapter.LanguageViewHolder languageViewHolder) {
        this.adapter = languageAdapter;
        this.holder = languageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Position is read at click time; NO_POSITION means the holder is no longer bound, so the
        // click is dropped, as it is when no listener is set.
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            com.applovin.impl.mediation.s_2 clickListener = this.adapter.listener;
            if (clickListener != null) {
                clickListener.onItemClick(adapterPosition, view);
            }
        }
    }
}
