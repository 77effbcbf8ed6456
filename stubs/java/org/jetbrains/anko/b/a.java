/*
 * Stand-in for Anko's internal intent helper (org.jetbrains.anko.internals.AnkoInternals, not
 * served): starts an activity with the pairs as extras.
 */
package org.jetbrains.anko.b;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class a {

    public static void c(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            intent.putExtra(param.getFirst(), (String) param.getSecond());
        }
        context.startActivity(intent);
    }
}
