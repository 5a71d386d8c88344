/*
 * Handles a tap on a reward category tile. It opens the withdraw screen with the category's id and
 * title, unless RewardAdapter.handleRedeemClick consumes the tap first.
 */
package app.rewards.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import java.util.List;

import com.bradarix.rewardapp.callback.SurveyListResponse;

public final class WithdrawItemClickListener implements View.OnClickListener{

	public final View itemView;
	
	public final RewardAdapter.CategoryViewHolder holder;

	public WithdrawItemClickListener(RewardAdapter.CategoryViewHolder holder, View itemView) {
		this.holder = holder;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View ignored) {
		final RewardAdapter.CategoryViewHolder categoryViewHolder = holder;
		final RewardAdapter rewardAdapter = categoryViewHolder.adapter;
		int position = categoryViewHolder.getAdapterPosition();
		// NO_POSITION is seen while the row is removed or rebound. A true result
		// from handleRedeemClick means the tap was already handled, so no WithdrawActivity opens.
		if (position == RecyclerView.NO_POSITION || RewardAdapter.handleRedeemClick(rewardAdapter, position)) {
			return;
		}
		// The clicked view is ignored. The activity is started from the stored row view's context.
		android.content.Context context = itemView.getContext();
		Intent intent = new Intent(rewardAdapter.context, WithdrawActivity.class);
		List<SurveyListResponse.SurveyItem> itemList = rewardAdapter.items;
		// The position was read once before the gate, so both extras come from the same row that
		// was checked.
		context.startActivity(intent.putExtra("id", itemList.get(position).getId())
				.putExtra("title", itemList.get(position).getTitle()));
	}
}
