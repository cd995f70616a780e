/*
 * Binds AppItem entries to grid cells and makes each cell a link to the app's store page. Each
 * bind sets the name, loads the icon from app.iconUrl into the cell's image, and sets a fresh
 * click listener that builds a market: intent from the package name.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import downloader.free.video.player.videoplayer.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * Grid of promoted apps: icon and name; a tap opens the app's store page.
 */
public class SplashAppAdapter extends RecyclerView.Adapter<SplashAppAdapter.AppHolder> {
    public final Context context;
    public ArrayList<AppItem> items;

    public SplashAppAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.ad_item_splash_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppItem app = items.get(position);
        holder.name.setText(app.name);
        r2.b_2.a(context).g.a(context).a(app.iconUrl).a(holder.icon);
        // Set again on each bind, replacing the previous listener, so a recycled cell opens the
        // app it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_splash_app_icon);
            name = itemView.findViewById(R.id.tv_splash_app_name);
        }
    }
}
