/*
 * Shows reward entries either as category tiles or as reward cards with a point cost. The layout
 * is fixed by the viewType given to the constructor, not chosen per row. Both layouts go through
 * applyLockState, which grays an item when it is disabled (status 1) or when AdGate.isActive()
 * blocks redeeming. Reward cards also get a bar showing either the coins still needed or a redeem
 * label. handleRedeemClick is the shared tap gate: it returns true when a tap was used up by a
 * dialog or dropped, and false only when the caller may go ahead.
 */
package app.rewards.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.mediation.debugger.ui.testmode.c_2;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SurveyListResponse;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import api.ApiEndpoints;

import app.reward.ui.AdGate;

import java.util.ArrayList;
import java.util.List;

public final class RewardAdapter extends RecyclerView.Adapter {
    /**
     * 1 means category tiles and 0 means reward cards. Any other value makes onCreateViewHolder
     * return null.
     */
    public final int viewType;
    public final List<SurveyListResponse.SurveyItem> items;
    public final LayoutInflater inflater;
    public final Context context;
    public WithdrawActivity withdrawActivity;

    public RewardAdapter(AppCompatActivity context, ArrayList<SurveyListResponse.SurveyItem> items, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        // The field, not the viewType parameter, picks the layout, because this adapter does not
        // override getItemViewType.
        if (this.viewType == 1) {
            View view = inflater.inflate(R.layout.item_reward_cat, parent, false);
            return new CategoryViewHolder(view);
        } else if (this.viewType != 0) {
            return null;
        } else {
            View view = inflater.inflate(R.layout.item_reward, parent, false);
            return new RewardViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (viewType == 1) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.titleView.setText(items.get(position).getTitle());
            Glide.with(categoryHolder.itemView.getContext())
                    .load(ApiEndpoints.imagesUrl + items.get(position).getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(categoryHolder.imageView);

            // AdGate.isActive() is read at bind time. A row's gray state changes only when that
            // row is bound again.
            applyLockState(this, categoryHolder.imageView, categoryHolder.lockIcon, categoryHolder.disabledText,
                    isDisabled(position), AdGate.isActive());
        } else if (viewType == 0) {

            RewardViewHolder rewardHolder = (RewardViewHolder) holder;
            rewardHolder.titleView.setText(items.get(position).getTitle());
            Glide.with(rewardHolder.itemView.getContext())
                    .load(ApiEndpoints.imagesUrl + items.get(position).getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(rewardHolder.imageView);
            rewardHolder.currencyText.setText(items.get(position).getPointValue());
            rewardHolder.coinsText.setText(items.get(position).getPoints());

            applyLockState(this, rewardHolder.imageView, rewardHolder.lockIcon, rewardHolder.disabledText,
                    isDisabled(position), AdGate.isActive());

            TextView bar = rewardHolder.redeemBar;
            if (bar != null) {
                // Example: points "1500" and wallet "1200" give need 300, shown with muted
                // colours. A wallet of "2000" gives -500, which shows the redeem label. If either
                // string fails to parse, need stays 0 and the redeem label shows.
                long need = 0;
                try {
                    long pts = Long.parseLong(items.get(position).getPoints().trim());
                    long bal = Long.parseLong(App.settings.getString("wallet").trim());
                    need = pts - bal;
                } catch (Exception ignore) {
                }
                if (need > 0) {
                    bar.setText(context.getString(R.string.need_more_coins, String.valueOf(need)));
                    bar.setTextColor(ContextCompat.getColor(context, com.bradarix.rewardapp.R.color.auth_text_secondary));
                    bar.setBackgroundColor(ContextCompat.getColor(context, com.bradarix.rewardapp.R.color.auth_field_fill));
                } else {
                    bar.setText(context.getString(com.bradarix.rewardapp.R.string.redeem));
                    bar.setTextColor(ContextCompat.getColor(context, com.bradarix.rewardapp.R.color.auth_link));
                    bar.setBackgroundColor(ContextCompat.getColor(context, com.bradarix.rewardapp.R.color.auth_tint));
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final boolean isDisabled(int position) {
        // Status 1 marks a reward that cannot be redeemed.
        return items.get(position).getStatus() == 1;
    }

    public static boolean handleRedeemClick(RewardAdapter adapter, int position) {
        Context ctx = adapter.context;
        // At NO_POSITION the item counts as not disabled, so only the AdGate check applies.
        boolean disabled = position != RecyclerView.NO_POSITION && adapter.isDisabled(position);

        if (!disabled) {
            // An active gate blocks even enabled items. The tap is consumed whether or not the
            // context can show the gate dialog.
            if (AdGate.isActive()) {
                if (ctx instanceof Activity) {
                    AdGate.showDialog((Activity) ctx);
                }
                return true;
            }
            return false;
        }

        // Without a live activity there is no window for the dialog, so the tap is consumed
        // silently.
        if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()
                || ((Activity) ctx).isDestroyed()) {
            return true;
        }

        // Reuses the locked-wall layout, with the title in red and the disabled-redeem texts.
        View view = adapter.inflater.inflate(R.layout.dialog_locked_wall, null);
        Dialog dialog = new AlertDialog.Builder(ctx).setView(view).create();
        TextView titleText = view.findViewById(R.id.tv_lock_title);
        titleText.setText(ctx.getString(R.string.redeem_disabled_title));
        titleText.setTextColor(ContextCompat.getColor(ctx, R.color.disabled_red));
        ((TextView) view.findViewById(R.id.tv_lock_desc))
                .setText(ctx.getString(R.string.redeem_disabled_desc));
        view.findViewById(R.id.btn_lock_close)
                .setOnClickListener(new DialogNavClickListener(dialog, 0));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations =
                    R.style.Dialoganimation;
        }
        dialog.show();
        return true;
    }

    public static void applyLockState(RewardAdapter adapter, ImageView imageView,
                                        ImageView lockIcon, TextView disabledText,
                                        boolean itemDisabled, boolean adStateBlocked) {
        // Example: an enabled item while the gate is active is drawn gray at alpha 0.55 with the
        // plain lock badge and no disabled text. A disabled item also gets the red badge and the
        // disabled text.
        boolean disabled = itemDisabled || adStateBlocked;
        if (disabled) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            imageView.setAlpha(0.55f);
        } else {
            imageView.clearColorFilter();
            imageView.setAlpha(1f);
        }
        if (lockIcon != null) {
            lockIcon.setVisibility(disabled ? View.VISIBLE : View.GONE);
            // The badge colour follows the item's own state, not the gate.
            lockIcon.setBackgroundResource(itemDisabled
                    ? R.drawable.bg_lock_badge_red
                    : R.drawable.bg_lock_badge);
        }
        if (disabledText != null) {
            // The text appears only for item status, never because of the gate alone.
            disabledText.setVisibility(itemDisabled ? View.VISIBLE : View.GONE);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by WithdrawItemClickListener
        final RewardAdapter adapter;
        public final TextView titleView;
        public final CircleImageView imageView;
        public final ImageView lockIcon;
        public final TextView disabledText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.adapter = RewardAdapter.this;
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            disabledText = itemView.findViewById(R.id.tv_disabled);
            itemView.setOnClickListener(new WithdrawItemClickListener(this, itemView));
        }
    }

    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the tile click
        public final RewardAdapter adapter;
        public final TextView titleView;
        public final TextView coinsText;
        public final TextView currencyText;
        public final ImageView imageView;
        public final ImageView lockIcon;
        public final TextView disabledText;
        /**
         * Optional; it is null when the layout has no redeem_bar, and binding skips it then.
         */
        public final TextView redeemBar;


        public RewardViewHolder(View itemView) {
            super(itemView);
            this.adapter = RewardAdapter.this;
            redeemBar = itemView.findViewById(R.id.redeem_bar);
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            disabledText = itemView.findViewById(R.id.tv_disabled);
            coinsText = itemView.findViewById(R.id.coins);
            currencyText = itemView.findViewById(R.id.currency);

            itemView.setOnClickListener(new c_2(this, 4));

        }
    }
}
