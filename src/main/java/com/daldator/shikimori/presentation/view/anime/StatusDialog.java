package com.daldator.shikimori.presentation.view.anime;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * The status dialog of the anime and similar screens: the rate statuses with the current one
 * checked, and removal from the list when the title is in it.
 */
public final class StatusDialog {
    private StatusDialog() {
    }

    public interface OnStatusSelected {
        /**
         * A null status: remove the title from the list.
         */
        void onStatusSelected(long id, RateStatus status);
    }

    public static AlertDialog show(Context context, long id, String title, LocalizedName status, boolean removable,
                                   OnStatusSelected listener) {
        final RateStatus[] statuses = RateStatus.values();
        String[] names = new String[statuses.length];
        // -1 leaves nothing checked when there is no status or its id matches no RateStatus name.
        int checked = -1;
        for (int i = 0; i < statuses.length; i++) {
            names[i] = context.getString(statuses[i].nameId);
            // Status ids are compared case-sensitively with the enum constant names.
            if (status != null && statuses[i].name().equals(status.getId())) checked = i;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // A choice closes the dialog at once; there is no confirm button.
                    dialog.dismiss();
                    listener.onStatusSelected(id, statuses[which]);
                });
        // Removal is offered only for titles in the list, and it reports a null status.
        if (removable) builder.setNegativeButton(R.string.rate_remove, (dialog, which) -> listener.onStatusSelected(id, null));
        return builder.show();
    }
}
