/*
 * Concrete binding for activity_file_new_folder. The static table numbers the 26 views with ids 1
 * to 26 in table order, and mapBindings fills a 27-slot array with the root LinearLayout at slot
 * 0. The private constructor then passes slots in the base constructor's name order. mDirtyFlags
 * is synchronized on this: invalidateAll sets 0x1 and requests a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is set. No binding
 * variables exist, so setVariable stores nothing.
 */
package com.oa8000.filecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.R;

public class ActivityFileNewFolderBindingImpl extends ActivityFileNewFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow table order, not field order. For example, R.id.folder_name gets 4,
        // so the EditText arrives as bindings[4], while R.id.file_is_code gets 22 yet is passed
        // second to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_folder_top, 1);
        sViewsWithIds.put(R.id.relative_people_title_img, 2);
        sViewsWithIds.put(R.id.key_content_title, 3);
        sViewsWithIds.put(R.id.folder_name, 4);
        sViewsWithIds.put(R.id.folder_router, 5);
        sViewsWithIds.put(R.id.key_word_lay, 6);
        sViewsWithIds.put(R.id.keyword_title, 7);
        sViewsWithIds.put(R.id.folder_key, 8);
        sViewsWithIds.put(R.id.folder_power_title, 9);
        sViewsWithIds.put(R.id.folder_full_control, 10);
        sViewsWithIds.put(R.id.full_control_name, 11);
        sViewsWithIds.put(R.id.folder_modify, 12);
        sViewsWithIds.put(R.id.fileModifyTitle, 13);
        sViewsWithIds.put(R.id.folder_modify_name, 14);
        sViewsWithIds.put(R.id.folder_visit, 15);
        sViewsWithIds.put(R.id.fileVisitTitle, 16);
        sViewsWithIds.put(R.id.folder_visit_name, 17);
        sViewsWithIds.put(R.id.file_person_use, 18);
        sViewsWithIds.put(R.id.folder_download, 19);
        sViewsWithIds.put(R.id.file_is_download, 20);
        sViewsWithIds.put(R.id.folder_num, 21);
        sViewsWithIds.put(R.id.file_is_code, 22);
        sViewsWithIds.put(R.id.folder_remind, 23);
        sViewsWithIds.put(R.id.remind_show, 24);
        sViewsWithIds.put(R.id.folder_appoint, 25);
        sViewsWithIds.put(R.id.folder_appoint_show, 26);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFileNewFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 27 is the 26 table slots plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityFileNewFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nth argument must match the base constructor's nth parameter. For example, the
        // second and third arguments are bindings[22] and bindings[20], the two CheckView casts,
        // for fileIsCode and fileIsDownload.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.oa8000.libcore.views.CheckView) bindings[22]
            , (com.oa8000.libcore.views.CheckView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[24]
            );
        // The root is kept privately. Its tag is cleared, and setRootTag then records this binding
        // on root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value the field initializer wrote after super returned, leaving
        // just 0x1L pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, drops the value and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 local fields were passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
