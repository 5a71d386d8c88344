/*
 * Builds and shows a modal report for an IpRiskResult. showIpRiskDialog inflates dialog_ip_risk
 * and fills the score, a level label from riskLevelText, the IP, country, ISP and a list of flags.
 * The score and level share a color chosen by the same level string. The title, description and
 * warning line show only when they apply. Nothing is shown if the activity is null, finishing or
 * destroyed, or if the result is null.
 */
package app.reward.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.IpRiskResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a modal IP risk report.
 */
public final class IpRiskDialog {

    /**
     * Null and every unrecognized value fall through to the low label, so "critical" or "" both
     * read as low.
     */
    public static String riskLevelText(Activity activity, String riskLevel) {
        if (riskLevel == null) {
            riskLevel = "";
        }
        switch (riskLevel) {
            case "very_high":
                return activity.getString(R.string.ip_risk_very_high);
            case "high":
                return activity.getString(R.string.ip_risk_high);
            case "medium":
                return activity.getString(R.string.ip_risk_medium);
            case "low":
            default:
                return activity.getString(R.string.ip_risk_low);
        }
    }

    public static void showIpRiskDialog(Activity activity, IpRiskResult result, String title, String description) {
        // Returns quietly on any of these conditions, so callers don't need to check the activity
        // or result first.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || result == null) return;

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ip_risk, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();

        // Each view keeps its layout visibility unless non-null text is passed. An empty string
        // still makes it visible.
        if (title != null) {
            TextView tvTitle = view.findViewById(R.id.tv_risk_title);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (description != null) {
            TextView tvDesc = view.findViewById(R.id.tv_risk_desc);
            tvDesc.setText(description);
            tvDesc.setVisibility(View.VISIBLE);
        }

        // Null is replaced with "" because a Java switch on a null String throws; the empty string
        // then takes the default branch.
        String level = result.getRiskLevel() != null ? result.getRiskLevel() : "";
        int color;
        // very_high and high share one color. low and any unknown level share the default color,
        // which matches riskLevelText's fallback to the low label.
        switch (level) {
            case "very_high":
            case "high":
                color = Color.parseColor("#E53935");
                break;
            case "medium":
                color = Color.parseColor("#F57C00");
                break;
            case "low":
            default:
                color = Color.parseColor("#2E7D32");
                break;
        }

        TextView tvScore = view.findViewById(R.id.tv_score);
        tvScore.setText(String.valueOf(result.getRisk()));
        tvScore.setTextColor(color);

        TextView tvLevel = view.findViewById(R.id.tv_level);
        tvLevel.setText(riskLevelText(activity, result.getRiskLevel()));
        tvLevel.setTextColor(color);

        TextView tvIp = view.findViewById(R.id.tv_ip_value);
        String ip = result.getIp();
        // A value containing "PREMIUM FIELD" in any letter case is treated like null. A missing or
        // blank value shows a dash, so both null and " premium field " display "—".
        if (ip == null || ip.toUpperCase(Locale.ROOT).contains("PREMIUM FIELD")) {
            ip = "";
        }
        tvIp.setText(ip.trim().isEmpty() ? "—" : ip.trim());

        TextView tvCountry = view.findViewById(R.id.tv_country_value);
        String country = result.getCountry();
        if (country == null || country.toUpperCase(Locale.ROOT).contains("PREMIUM FIELD")) {
            country = "";
        }
        tvCountry.setText(country.trim().isEmpty() ? "—" : country.trim());

        TextView tvIsp = view.findViewById(R.id.tv_isp_value);
        String isp = result.getIsp();
        if (isp == null || isp.toUpperCase(Locale.ROOT).contains("PREMIUM FIELD")) {
            isp = "";
        }
        tvIsp.setText(isp.trim().isEmpty() ? "—" : isp.trim());

        // Flags are added in a fixed order (proxy, tor, datacenter, blacklisted) and shown one per
        // line. Blacklisted is added only when the reasons contain "blacklisted_ip". With no
        // flags, the clean label shows instead.
        List<String> flags = new ArrayList<>();
        if (result.isProxy()) {
            flags.add(activity.getString(R.string.ip_risk_flag_proxy));
        }
        if (result.isTor()) {
            flags.add(activity.getString(R.string.ip_risk_flag_tor));
        }
        if (result.isHosting()) {
            flags.add(activity.getString(R.string.ip_risk_flag_datacenter));
        }
        if (result.getReasons() != null && result.getReasons().contains("blacklisted_ip")) {
            flags.add(activity.getString(R.string.ip_risk_flag_blacklisted));
        }
        TextView flagsView = view.findViewById(R.id.tv_flags_value);
        if (flags.isEmpty()) {
            flagsView.setText(activity.getString(R.string.ip_risk_flag_clean));
        } else {
            flagsView.setText(TextUtils.join("\n", flags));
        }

        // The warning appears only for medium and higher levels, and only when no description was
        // passed, so a caller's description takes its place.
        if (description == null && (level.equals("medium") || level.equals("high") || level.equals("very_high"))) {
            view.findViewById(R.id.tv_warning).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn_ip_close)
                .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(dialog, 8));

        // The window can be null, so it is checked first. A transparent background means only the
        // inflated layout is drawn, and the animation style applies when the dialog opens.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.Dialoganimation;
        }

        dialog.show();
    }

}
