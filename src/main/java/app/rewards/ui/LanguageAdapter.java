/*
 * Binds a list of LanguageItem rows to a RecyclerView. Each row shows the language's own name, the
 * item name as a subtitle when it differs, a flag loaded with Glide from the images URL, and a
 * check on the language stored under SELECTED_LANGUAGE. Row clicks go to LanguageClickListener,
 * which reads the holder's current position and forwards it to the listener field if one is set.
 * The selection mark and the divider are recomputed on every bind.
 */
package app.rewards.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LanguageItem;
import com.bradarix.rewardapp.ui.activity.LanguageActivity;

import com.bumptech.glide.Glide;

import api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Null until assigned from outside; while it is null, row clicks are ignored.
     */
    public com.applovin.impl.mediation.s_2 listener;
    /**
     * Kept exactly as passed in. getItemCount and the last-row divider check both read its current
     * size.
     */
    public final List<LanguageItem> items;

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkView;
        public final View dividerView;
        public final ImageView flagView;
        public final TextView subtitleView;
        public final TextView titleView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.flagView = itemView.findViewById(R.id.flag);
            this.checkView = itemView.findViewById(R.id.check);
            this.titleView = itemView.findViewById(R.id.title);
            this.subtitleView = itemView.findViewById(R.id.subtitle);
            this.dividerView = itemView.findViewById(R.id.divider);
        }
    }

    public LanguageAdapter(LanguageActivity languageActivity, ArrayList items) {
        this.inflater = LayoutInflater.from(languageActivity);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        List<LanguageItem> list = this.items;
        LanguageItem languageItem = list.get(position);
        String name = languageItem.getName();
        String code = languageItem.getCode();
        String nativeName = null;
        // The code is trimmed and lowercased before matching, so " TR " maps to Türkçe. Unknown or
        // null codes leave nativeName null, and the item name is used instead.
        if (code != null) {
            switch (code.trim().toLowerCase()) {
                case "tr":
                    nativeName = "Türkçe";
                    break;
                case "ru":
                    nativeName = "Русский";
                    break;
                case "hi":
                    nativeName = "हिन्दी";
                    break;
                case "fr":
                    nativeName = "Français";
                    break;
                case "es":
                    nativeName = "Español";
                    break;
                case "en":
                    nativeName = "English";
                    break;
                case "de":
                    nativeName = "Deutsch";
                    break;
                case "ar":
                    nativeName = "العربية";
                    break;
                case "pt":
                    nativeName = "Português";
                    break;
                case "id":
                    nativeName = "Bahasa Indonesia";
                    break;
                default:
                    break;
            }
        }
        TextView subtitleView = languageViewHolder.subtitleView;
        if (nativeName == null) {
            nativeName = name;
        }
        languageViewHolder.titleView.setText(nativeName);
        // The subtitle shows only when a native name was found and it differs from the item name,
        // ignoring case. For example, code tr with name Turkish gives title Türkçe and subtitle
        // Turkish, while code en with name English hides the subtitle.
        int subtitleVisible = (nativeName == null || name == null || nativeName.equalsIgnoreCase(name)) ? 0 : 1;
        subtitleView.setVisibility(subtitleVisible != 0 ? View.VISIBLE : View.GONE);
        if (subtitleVisible != 0) {
            subtitleView.setText(name);
        }
        // With no saved choice the preference falls back to en, so the row coded en is checked.
        // This comparison ignores case but, unlike the name lookup, does not trim the item's code.
        String savedLanguage = App.settings.preferences.getString("SELECTED_LANGUAGE", "en");
        boolean isSelected = languageItem.getCode() != null && languageItem.getCode().equalsIgnoreCase(savedLanguage);
        // INVISIBLE keeps the check's space, so rows stay aligned.
        languageViewHolder.checkView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        languageViewHolder.itemView.setSelected(isSelected);
        // The item's flag path is appended to the base images URL, and the placeholder shows until
        // the image loads.
        Glide.with(languageViewHolder.itemView.getContext()).load(ApiEndpoints.imagesUrl + languageItem.getFlag()).placeholder(R.drawable.placeholder).into(languageViewHolder.flagView);
        // Every row except the last shows a divider: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        languageViewHolder.dividerView.setVisibility(position != list.size() - 1 ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind. It looks up the position at click time rather
        // than capturing this one, so rows that have moved report their current index.
        languageViewHolder.itemView.setOnClickListener(new LanguageClickListener(this, languageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(this.inflater.inflate(R.layout.item_language, viewGroup, false));
    }
}
