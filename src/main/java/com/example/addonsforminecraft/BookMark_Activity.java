package com.example.addonsforminecraft;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Bookmarks: keeps the add-on on show in the detail screen among the saved ones, once, and lists
 * them all.
 */
public class BookMark_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        SharedPreferences prefs = getSharedPreferences("bookmark", MODE_PRIVATE);
        Gson gson = new Gson();
        List<Addon> addonList = gson.fromJson(prefs.getString("addons", "[]"), new TypeToken<List<Addon>>() {
        }.getType());
        boolean saved = false;
        for (Addon addon : addonList) {
            saved = saved || addon.getTitle().equals(MainActivity.selectedAddon.getTitle());
        }
        if (!saved) {
            addonList.add(MainActivity.selectedAddon);
            prefs.edit().putString("addons", gson.toJson(addonList)).commit();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_bookmark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every position is a list row: a new array is all ITEM (0).
        recyclerView.setAdapter(new RVAdapter(addonList, new int[addonList.size()]));
    }
}
