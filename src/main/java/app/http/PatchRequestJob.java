/*
 * Holds five coroutine bodies. Branch 0 sends a JSON PATCH over a raw socket and turns the reply
 * into an HttpTextResult. Branch 1 refreshes a CatalogEntry. Branch 2 swaps the active job of a
 * RemoteService. Branch 3 moves project items from ADDITIONS to the category their inventory entry
 * names. Branch 4 drops custom products whose names match enabled catalog products. d first gets a
 * fresh instance from m, then runs that instance's p, so the fields are read only from the copy.
 */
package app.http;

import app.coroutine.ResetBlock;

import app.models.CatalogProduct;
import app.models.ClientInventory;
import app.models.CustomProduct;
import app.models.InventoryEntry;
import app.models.ItemCategory;
import app.models.ItemCategoryCompanion;
import app.models.LedProject;
import app.models.ManualAddition;
import app.models.StreamUtils;

import catalog.CatalogEntry;

import d6.e_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import m6.p_2;

import p5.l_2;
import p5.m_2;
import p5.n_2;

import p6.o1_2;
import p6.x_2;
import p6.z0_2;
import p6.z_2;

import remote.RemoteService;

import s5.c_2;

import app.lifecycle.c0_2;

import u0.m2;
import u0.w0_2;

import u5.i_2;

import util.HttpUtils;

// Several suspend blocks sharing one class; classId selects which one runs.
public final class PatchRequestJob extends i_2 implements e_2 {
    /**
     * Fixed at construction and read by d, m and p; 0 to 3 pick a branch, and any other value runs
     * the last branch.
     */
    public final int classId;

    /**
     * Not final because m sets it after construction in branches 1 and 2. Branch 0 reads it as the
     * URL, branch 3 as the project and branch 4 as the custom-products state.
     */
    public Object first;

    /**
     * Holds the JSON body, CatalogEntry, RemoteService, ClientInventory or catalog state, for
     * branches 0 to 4 in that order.
     */
    public final Object second;

    public PatchRequestJob(Object obj, Object obj2, c_2 continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Leaves first null; m fills it in right after.
     */
    public PatchRequestJob(Object obj, c_2 continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.second = obj;
    }

    /**
     * Every branch runs p on a new instance with o5.x_2.a. Only branches 0 and 2 pass on p's
     * result; the rest return o5.x_2.a whatever p gives.
     */
    @Override
    public final Object d(Object obj, Object obj2) {
        int id = this.classId;
        x_2 scope = (x_2) obj;
        c_2 continuation = (c_2) obj2;
        switch (id) {
            case 0:
                return ((PatchRequestJob) m(scope, continuation)).p(o5.x_2.a);
            case 1:
                PatchRequestJob patchRequestJob = (PatchRequestJob) m(scope, continuation);
                o5.x_2 unit = o5.x_2.a;
                patchRequestJob.p(unit);
                return unit;
            case 2:
                return ((PatchRequestJob) m(scope, continuation)).p(o5.x_2.a);
            case 3:
                PatchRequestJob patchRequestJob2 = (PatchRequestJob) m(scope, continuation);
                o5.x_2 unit2 = o5.x_2.a;
                patchRequestJob2.p(unit2);
                return unit2;
            default:
                PatchRequestJob patchRequestJob3 = (PatchRequestJob) m(scope, continuation);
                o5.x_2 unit3 = o5.x_2.a;
                patchRequestJob3.p(unit3);
                return unit3;
        }
    }

    /**
     * Copies the inputs into a new instance with the same classId. In branches 1 and 2 the obj
     * argument, the scope d received, is stored in first, and branch 2's p later launches its job
     * in it.
     */
    @Override
    public final c_2 m(Object obj, c_2 continuation) {
        switch (this.classId) {
            case 0:
                return new PatchRequestJob((String) this.first, (String) this.second, continuation, 0);
            case 1:
                PatchRequestJob patchRequestJob = new PatchRequestJob((CatalogEntry) this.second, continuation, 1);
                patchRequestJob.first = obj;
                return patchRequestJob;
            case 2:
                PatchRequestJob patchRequestJob2 = new PatchRequestJob((RemoteService) this.second, continuation, 2);
                patchRequestJob2.first = obj;
                return patchRequestJob2;
            case 3:
                return new PatchRequestJob((LedProject) this.first, (ClientInventory) this.second, continuation, 3);
            default:
                return new PatchRequestJob((w0_2) this.first, (w0_2) this.second, continuation, 4);
        }
    }

    @Override
    public final Object p(Object obj) {
        switch (this.classId) {
            case 0: {
                String url = (String) this.first;
                String jsonBody = (String) this.second;
                // Any failure yields an empty result with status 0.
                try {
                    URI uri = new URI(url);
                    String host = uri.getHost();
                    if (host == null) {
                        return new HttpTextResult(0, null, null);
                    }
                    int port = uri.getPort() > 0 ? uri.getPort() : 80;
                    String rawPath = uri.getRawPath();
                    String path = "/";
                    if (rawPath != null) {
                        path = rawPath.length() == 0 ? "/" : rawPath;
                    }
                    String rawQuery = uri.getRawQuery();
                    String query = rawQuery == null ? "" : "?".concat(rawQuery);
                    String target = path.concat(query);
                    byte[] payload = p_2.e0(jsonBody);
                    try (Socket socket = new Socket()) {
                        // The same 2500 ms limit covers the connect and each later blocking read.
                        int timeoutMs = 2500;
                        socket.connect(new InetSocketAddress(host, port), timeoutMs);
                        socket.setSoTimeout(timeoutMs);
                        // Content-Length counts the payload bytes from p_2.e0, not the characters
                        // of jsonBody. Connection: close asks the server to close after its reply,
                        // so the whole response is read up to the end of the stream.
                        String request = "PATCH " + target + " HTTP/1.1\r\nHost: " + host
                                + "\r\nContent-Type: application/json\r\nContent-Length: " + payload.length
                                + "\r\nConnection: close\r\n\r\n";
                        OutputStream outputStream = socket.getOutputStream();
                        outputStream.write(p_2.e0(request));
                        outputStream.write(payload);
                        outputStream.flush();
                        InputStream inputStream = socket.getInputStream();
                        byte[] response = StreamUtils.readBytes(inputStream);
                        byte[] separator = p_2.e0("\r\n\r\n");
                        // Find the blank line that ends the response headers.
                        int headerEnd = -1;
                        // This is the last index where the 4-byte separator still fits. A 10-byte
                        // response gives 6, and a response shorter than 4 bytes gives a negative
                        // value, so the loop never runs.
                        int lastStart = response.length - separator.length;
                        search:
                        for (int start = 0; start <= lastStart; start++) {
                            for (int k = 0; k < separator.length; k++) {
                                if (response[start + k] != separator[k]) {
                                    continue search;
                                }
                            }
                            headerEnd = start;
                            break;
                        }
                        // A reply with no blank line after its headers is treated as a failure.
                        if (headerEnd < 0) {
                            return new HttpTextResult(0, null, null);
                        }
                        // Only the bytes before the separator are split on CRLF; the first line is
                        // the status line.
                        List lines = m6.i_2.K0(p_2.d0(l_2.j0(response, 0, headerEnd)), new String[]{"\r\n"});
                        String statusLine = (String) m_2.z0(lines);
                        String code;
                        Integer parsed;
                        int status;
                        // If any step here yields null, status falls back to 0 and the body is
                        // still returned.
                        if (statusLine != null
                                && (code = (String) m_2.A0(1, m6.i_2.K0(statusLine, new String[]{" "}))) != null
                                && (parsed = p_2.m0(code)) != null) {
                            status = parsed;
                        } else {
                            status = 0;
                        }
                        // The body starts just after the four separator bytes and runs to the end
                        // of the response.
                        byte[] body = l_2.j0(response, headerEnd + 4, response.length);
                        // Header lines are lowercased with Locale.ROOT, so Transfer-Encoding:
                        // Chunked also matches. The loop stops at the first match, so the body is
                        // decoded at most once.
                        for (String line : (List<String>) lines) {
                            String lower = line.toLowerCase(Locale.ROOT);
                            if (p_2.l0(lower, "transfer-encoding:", false) && m6.i_2.p0(lower, "chunked", false)) {
                                body = HttpUtils.decodeChunked(body);
                                break;
                            }
                        }
                        // This branch never reads an etag, so it is always null.
                        return new HttpTextResult(status, p_2.d0(body), null);
                    }
                } catch (Throwable e) {
                    return new HttpTextResult(0, null, null);
                }
            }
            case 1: {
                CatalogEntry entry = (CatalogEntry) this.second;
                try {
                    CatalogEntry.refresh(entry);
                } catch (Throwable e) {
                    // Failures are ignored.
                }
                // The same value is returned whether the refresh succeeded or not.
                return o5.x_2.a;
            }
            case 2: {
                x_2 scope = (x_2) this.first;
                RemoteService service = (RemoteService) this.second;
                // The old job is taken out and the slot cleared in one step. The new job's
                // ResetBlock receives it together with the service.
                z0_2 previousJob = (z0_2) service.activeJob.getAndSet(null);
                AtomicReference activeJob = service.activeJob;
                o1_2 job = z_2.r(scope, null, new ResetBlock(previousJob, service, null, 4), 3);
                // Store the new job unless another one got there first.
                while (!activeJob.compareAndSet(null, job)) {
                    // The loop retries only if the slot reads null again after a failed compare.
                    // If another job is already stored, it returns false and leaves that job in
                    // place; once its own job is stored, it returns true.
                    if (activeJob.get() != null) {
                        return false;
                    }
                }
                return true;
            }
            case 3: {
                LedProject project = (LedProject) this.first;
                ClientInventory inventory = (ClientInventory) this.second;
                // Reads the current item list, rebuilds it in the same order, and passes the
                // result to items.i.
                c0_2 items = project.items;
                Iterable value = (Iterable) items.getValue();
                ArrayList list = new ArrayList<>(n_2.j0(value, 10));
                for (ManualAddition item : (Iterable<ManualAddition>) value) {
                    ItemCategory category = item.category;
                    ItemCategory additions = ItemCategory.ADDITIONS;
                    // Only items in ADDITIONS whose category was not set by hand are looked at. A
                    // missing inventory entry or a null category becomes "" before fromName
                    // resolves it.
                    if (category == additions && !item.manualCategory) {
                        InventoryEntry inventoryEntry = (InventoryEntry) inventory.entries.get(item.productId);
                        String categoryName;
                        if (inventoryEntry == null || (categoryName = inventoryEntry.category) == null) {
                            categoryName = "";
                        }
                        ItemCategory resolved = ItemCategoryCompanion.fromName(categoryName);
                        // Items that still resolve to ADDITIONS are kept unchanged. All others are
                        // replaced by a copy that carries the resolved category.
                        if (resolved != additions) {
                            item = ManualAddition.copy(item, 0, 0, resolved, false, 223);
                        }
                    }
                    list.add(item);
                }
                items.i(null, list);
                return o5.x_2.a;
            }
            default: {
                m2 catalogState = (w0_2) this.second;
                w0_2 customState = (w0_2) this.first;
                // If either list is empty, the branch does nothing and customState keeps its
                // value.
                if (!((List) customState.getValue()).isEmpty() && !((List) catalogState.getValue()).isEmpty()) {
                    Iterable value = (List) catalogState.getValue();
                    ArrayList enabled = new ArrayList<>();
                    for (Object element : value) {
                        if (((CatalogProduct) element).isEnabled()) {
                            enabled.add(element);
                        }
                    }
                    ArrayList names = new ArrayList<>(n_2.j0(enabled, 10));
                    int size = enabled.size();
                    for (int index = 0; index < size; index++) {
                        // Lowercasing with Locale.ROOT on both sides makes the match
                        // case-insensitive, so "LED Strip" removes "led strip".
                        String name = ((CatalogProduct) enabled.get(index)).getName().toLowerCase(Locale.ROOT);
                        names.add(name);
                    }
                    // Only enabled catalog products end up in this set, so disabled ones never
                    // cause a custom product to be removed.
                    Set nameSet = m_2.e1(names);
                    Iterable customItems = (List) customState.getValue();
                    ArrayList kept = new ArrayList<>();
                    for (Object element : customItems) {
                        String name = ((CustomProduct) element).getName().toLowerCase(Locale.ROOT);
                        if (!nameSet.contains(name)) {
                            kept.add(element);
                        }
                    }
                    // Custom products keep their order, and only those whose lowercase name is not
                    // in the set remain.
                    customState.setValue(kept);
                }
                return o5.x_2.a;
            }
        }
    }
}
