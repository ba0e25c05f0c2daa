// Stand-in for the side drawer builder (shrunk name f): builds a working drawer (e) shown as a
// dialog at the start edge, with a header, a list of the items' names and a footer.
package c.b.b;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class f {
    private Activity activity;
    private Toolbar toolbar;
    private boolean toggle;
    private int headerRes;
    private int footerRes;
    private c.b.b.b.a.b_2[] items = new c.b.b.b.a.b_2[0];
    private d drawerListener;
    private a_2 itemListener;

    public f a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public f a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Whether the toolbar's navigation button opens the drawer. */
    public f a(boolean actionBarToggle) {
        this.toggle = actionBarToggle;
        return this;
    }

    public f b(int headerLayoutRes) {
        this.headerRes = headerLayoutRes;
        return this;
    }

    public f c(int footerLayoutRes) {
        this.footerRes = footerLayoutRes;
        return this;
    }

    public f a(c.b.b.b.a.b_2... items) {
        this.items = items.clone();
        return this;
    }

    public f a(d listener) {
        this.drawerListener = listener;
        return this;
    }

    public f a(a_2 listener) {
        this.itemListener = listener;
        return this;
    }

    /** Builds the drawer and its views at once. */
    public e a() {
        return new e(this);
    }

    /** Drawer opened (a) and closed (b). */
    public interface d {
        void a(View drawerView);

        void b(View drawerView);
    }

    /** Item tapped; id is the item's index in the items given. */
    public interface a_2 {
        void a(AdapterView<?> parent, View view, int position, long id, c.b.b.b.a.b_2 item);
    }

    /** The drawer. */
    public static class e {
        private final Activity activity;
        private final c.b.b.b.a.b_2[] items;
        private final View root;
        private final ArrayAdapter<String> adapter;

        e(f builder) {
            activity = builder.activity;
            items = builder.items;

            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (builder.headerRes != 0) {
                layout.addView(inflater.inflate(builder.headerRes, layout, false));
            }
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                    new ArrayList<>());
            ListView list = new ListView(activity);
            list.setAdapter(adapter);
            layout.addView(list, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (builder.footerRes != 0) {
                layout.addView(inflater.inflate(builder.footerRes, layout, false));
            }
            root = layout;
            refresh();

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.START);
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            d listener = builder.drawerListener;
            if (listener != null) {
                dialog.setOnShowListener(di -> listener.a(root));
                dialog.setOnDismissListener(di -> listener.b(root));
            }

            a_2 itemListener = builder.itemListener;
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (itemListener != null) {
                    itemListener.a(parent, view, position, position, items[position]);
                }
                dialog.dismiss();
            });

            Toolbar toolbar = builder.toolbar;
            if (builder.toggle && toolbar != null) {
                if (toolbar.getNavigationIcon() == null) {
                    toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
                }
                toolbar.setNavigationContentDescription("Menu");
                toolbar.setNavigationOnClickListener(v -> dialog.show());
            }
        }

        /** The drawer's root view (header, item list, footer). */
        public View a() {
            return root;
        }

        /** Sets the badge of the item at that position and updates the list. */
        public void a(String badge, int position) {
            if (position >= 0 && position < items.length
                    && items[position] instanceof c.b.b.b.b_2) {
                ((c.b.b.b.b_2) items[position]).badge = badge;
                refresh();
            }
        }

        private void refresh() {
            List<String> labels = new ArrayList<>();
            for (c.b.b.b.a.b_2 item : items) {
                labels.add(label(item));
            }
            adapter.clear();
            adapter.addAll(labels);
        }

        private String label(c.b.b.b.a.b_2 item) {
            if (!(item instanceof c.b.b.b.b_2)) {
                return String.valueOf(item);
            }
            c.b.b.b.b_2 primary = (c.b.b.b.b_2) item;
            String name = primary.nameRes != 0 ? activity.getString(primary.nameRes) : "";
            return primary.badge != null ? name + "  " + primary.badge : name;
        }
    }
}
