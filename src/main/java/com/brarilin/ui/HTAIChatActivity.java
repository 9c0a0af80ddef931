package com.brarilin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarilin.HTAIManager;
import com.brarilin.core.service.HTAIClient;

/**
 * Full-screen host of {@link HTAIChatFragment}. The client and theme can't travel in the Intent,
 * so start() hands them over in static fields that onCreate takes.
 */
public class HTAIChatActivity extends AppCompatActivity {

    private static HTAIClient pendingClient;
    private static HTAIThemeConfig pendingTheme;

    public static void start(Context context, HTAIClient client, HTAIThemeConfig theme) {
        pendingClient = client;
        pendingTheme = theme;
        Intent intent = new Intent(context, HTAIChatActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logout or an invalid login finishes this screen.
        HTAIManager.getInstance().setChatActivity(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, HTAIChatFragment.newInstance(pendingClient, pendingTheme))
                    .commit();
            pendingClient = null;
            pendingTheme = null;
        }
    }
}
