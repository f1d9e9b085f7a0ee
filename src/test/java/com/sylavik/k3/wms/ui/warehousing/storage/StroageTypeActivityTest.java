/*
 * Tests the stock query screen from menu RF_02_06. Its 容器 tab opens a container's stock screen,
 * and its material tab lists places page by page. The public helpers page, containerStock, layout
 * and rowText are also used by the place-merge test to read stock after a merge. Lists are forced
 * through measure and layout on a tall 480-wide frame so their rows get view holders and the
 * load-more footer of BaseQuickAdapter comes into view, which asks for the next page. Expected
 * counts are derived from server.data(), and one helper empties a data key so a page fails, then
 * restores it before the retry.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;
import com.sylavik.k3.wms.ui.warehousing.storage.fragment.ContainerFragment;
import com.sylavik.k3.wms.ui.warehousing.storage.fragment.MaterialFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class StroageTypeActivityTest extends WmsTestSupport {

    /** The page of the stock query's tab, as the menu opens it. */
    public static View page(Class<? extends Fragment> type) throws Exception {
        StroageTypeActivity activity = (StroageTypeActivity) openMenu("RF_02_06");
        // Lays out the whole window so the ViewPager attaches its fragments before they are
        // searched.
        layout(activity.getWindow().getDecorView());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(type == MaterialFragment.class ? 1 : 0);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of that type is attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The container's stock screen, opened by scanning it on the 容器 tab. */
    public static StorageActivity containerStock(String containerId) throws Exception {
        View page = page(ContainerFragment.class);
        scan(page.findViewById(R.id.et_container_id), containerId);
        // The tab's view context is its host activity, which starts the stock screen.
        Activity host = (Activity) page.getContext();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return next(host, StorageActivity.class);
    }

    public static void layout(View view) {
        // A height of 20000 pixels lays out every row used here, so deep positions such as 24 or
        // the footer have view holders; on a paged list it also brings the footer into view.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
    }

    public static String rowText(RecyclerView list, int position, int viewId) {
        layout(list);
        // Lays the list out before each read so rows added since the last layout have holders.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void containerStockListsItsRowsAndTheirBatchProperties() throws Exception {
        StorageActivity stock = containerStock("CT0001");
        RecyclerView rows = stock.findViewById(R.id.rlv_detail);
        // CT0001 holds three rows; the first is PN-1001 at A-01-01 with 10 available.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("外部编码：PN-1001", rowText(rows, 0, R.id.tv_ext_materiel_id));
        assertEquals("库位：A-01-01", rowText(rows, 0, R.id.tv_place_id));
        assertEquals("可用数量：10", rowText(rows, 0, R.id.tv_qty));

        // Tapping the batch property text of a row opens the property screen, whose first value is
        // 2026-10-01.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_property).performClick();
        waitFor(() -> shadowOf(stock).peekNextStartedActivity() != null);
        ShowBatchPropertyActivity properties = next(stock, ShowBatchPropertyActivity.class);
        assertEquals("2026-10-01", rowText(properties.findViewById(R.id.recyclerView), 0, R.id.tv_property_value));
    }

    @Test
    public void pnFieldNarrowsTheContainersRows() throws Exception {
        StorageActivity stock = containerStock("CT0001");
        RecyclerView rows = stock.findViewById(R.id.rlv_detail);
        EditText pn = stock.findViewById(R.id.et_pn);

        // PN-1002 keeps two rows; PN-9999 matches none, empties the list and shows a toast; an
        // empty PN is refused with its own message.
        scan(pn, "PN-1002");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("物料编码：M002", rowText(rows, 1, R.id.tv_materiel_id));
        scan(pn, "PN-9999");
        assertEquals("没有该PN的库存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());
        scan(pn, "");
        assertEquals("PN不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPnMatchingEveryRowShowsThemAllAfterAFailedSearch() throws Exception {
        StorageActivity stock = containerStock("CT0002");
        RecyclerView rows = stock.findViewById(R.id.rlv_detail);
        scan(stock.findViewById(R.id.et_pn), "PN-9999");
        assertEquals(0, rows.getAdapter().getItemCount());
        // After a search that matched nothing, a PN matching every row of CT0002 must fill the
        // list again; CT0002 has one row.
        scan(stock.findViewById(R.id.et_pn), "PN-1001");
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void scanningWithNoOwnerToChooseIsRefused() throws Exception {
        // Emptying BaCustByHouse leaves the material tab with no owners, so a scan is refused even
        // though the four scan types load.
        server.data().getAsJsonObject("enums").add("BaCustByHouse", new JsonArray());
        View page = page(MaterialFragment.class);
        Spinner scanType = page.findViewById(R.id.scan_type_sp);
        waitFor(() -> scanType.getCount() == 4);
        // Resetting ensures the toast read below comes from this scan.
        ShadowToast.reset();
        scan(page.findViewById(R.id.et_container_id), "PN-1001");
        assertEquals("没有可选的货主", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownOrEmptyContainerOpensNothing() throws Exception {
        View page = page(ContainerFragment.class);
        Activity host = (Activity) page.getContext();
        scan(page.findViewById(R.id.et_container_id), "CT9999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("容器不存在: CT9999", ShadowToast.getTextOfLatestToast());
        // CT0900 exists but holds no stock, so it is refused with another message and no screen
        // starts.
        scan(page.findViewById(R.id.et_container_id), "CT0900");
        waitFor(() -> "该容器没有库存".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void materialPagesThroughItsPlacesAndOpensOnesStock() throws Exception {
        View page = page(MaterialFragment.class);
        Spinner owner = page.findViewById(R.id.sp_factory);
        Spinner scanType = page.findViewById(R.id.scan_type_sp);
        waitFor(() -> owner.getCount() == 2 && scanType.getCount() == 4);
        RecyclerView places = page.findViewById(R.id.recyclerView);
        scanType.setSelection(0); // PN
        scan(page.findViewById(R.id.et_container_id), "PN-1001");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) places.getAdapter();
        // The first page holds 20 places.
        waitFor(() -> adapter.getData().size() == 20);

        layout(places); // scrolled to the end: the load-more footer asks for page 2
        // The total is counted from the stock data, so the expectation follows edits to it such as
        // those in aFailedPageIsAskedAgainOnRetry.
        int total = placesHolding("C01", "M001");
        waitFor(() -> adapter.getData().size() == total);
        // Position total is one past the last place, the footer, which shows the end text once
        // every page is in.
        assertEquals("没有更多了", rowText(places, total, R.id.load_more_load_end_view));
        // Position 24 is the 25th place, A-01-25 with 250.
        assertEquals("A-01-25", rowText(places, 24, R.id.tv_place));
        assertEquals("250", rowText(places, 24, R.id.tv_qty));

        // Opens the second place; its detail screen is titled A-01-02 and lists two rows, the
        // second with 3 available.
        places.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity host = (Activity) page.getContext();
        StorageDetailActivity detail = next(host, StorageDetailActivity.class);
        assertEquals("库位：A-01-02", detail.getTitle().toString());
        RecyclerView rows = detail.findViewById(R.id.rlv_detail);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        assertEquals("可用数量：3", rowText(rows, 1, R.id.tv_qty));
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetry() throws Exception {
        JsonArray stock = server.data().getAsJsonArray("stock");
        for (int i = 0; i < 10; i++) { // copies of CT0002's row: A-01-02 then holds 12 rows of M001
            stock.add(stock.get(2).deepCopy());
        }
        View page = page(MaterialFragment.class);
        Spinner owner = page.findViewById(R.id.sp_factory);
        Spinner scanType = page.findViewById(R.id.scan_type_sp);
        waitFor(() -> owner.getCount() == 2 && scanType.getCount() == 4);
        scanType.setSelection(0); // PN
        scan(page.findViewById(R.id.et_container_id), "PN-1001");
        RecyclerView places = page.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() == 20);
        // Makes page 2 of the material's places fail once, then retries it.
        failNextPageThenRetry(places, "materials");
        waitFor(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() == placesHolding("C01", "M001"));

        places.findViewHolderForAdapterPosition(1).itemView.performClick();
        StorageDetailActivity detail = next((Activity) page.getContext(), StorageDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rlv_detail);
        // A-01-02 now has 12 rows: the first page shows 10, and the retried second page brings the
        // rest.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        failNextPageThenRetry(rows, "places");
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12);
    }

    /** Scrolls to the end while the stand-in's rows under key are hidden, so the next page fails, then taps 加载失败. */
    private static void failNextPageThenRetry(RecyclerView list, String key) throws InterruptedException {
        // Keeps the rows so they can be put back; the key is then replaced by an empty array so
        // the next page request finds nothing.
        JsonArray rows = server.data().getAsJsonArray(key);
        server.data().add(key, new JsonArray());
        // The footer is the last adapter item; its position is fixed before the failure so the
        // same item is tapped after restoring.
        int footer = list.getAdapter().getItemCount() - 1;
        // Layout runs inside each poll, so the footer is laid out, asks for the next page and is
        // checked again until its failure view shows.
        waitFor(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(footer).itemView
                    .findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
        });
        // The rows go back before the tap, so the retried request succeeds.
        server.data().add(key, rows);
        list.findViewHolderForAdapterPosition(footer).itemView.performClick();
        // A last layout gives the new rows holders for the checks that follow.
        layout(list);
    }

    /** How many places hold stock of the owner's material in the stand-in's data. */
    private static int placesHolding(String custId, String materialId) {
        // A set counts each place once, however many rows it holds, matching the list's one entry
        // per place.
        Set<String> places = new HashSet<>();
        for (JsonElement row : server.data().getAsJsonArray("stock")) {
            JsonObject r = row.getAsJsonObject();
            if (custId.equals(r.get("custId").getAsString()) && materialId.equals(r.get("materialId").getAsString())) {
                places.add(r.get("placeId").getAsString());
            }
        }
        return places.size();
    }
}
