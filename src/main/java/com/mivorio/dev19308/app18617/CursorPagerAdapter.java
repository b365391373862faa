/*
 * Feeds a fragment pager from a cursor: getCount and getItem use the cursor and delegate page
 * creation to createFragment, instantiateItem records each page's row _id in fragmentKeys,
 * destroyItem drops it, and getItemPosition maps that id through positionIds back to a page.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Pager adapter that creates one fragment per cursor row and tracks each
 * instantiated item by the row's "_id" value.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected Cursor cursor;
    protected boolean cursorValid;
    /**
     * Live page object to its row _id, filled by instantiateItem and emptied by destroyItem.
     */
    protected HashMap<Object, Integer> fragmentKeys = new HashMap<Object, Integer>();
    protected int idColumn;
    /**
     * Row id to page position; while null, getItemPosition answers POSITION_NONE for every page.
     */
    protected SparseIntArray positionIds;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor c) {
        super(fm);

        boolean cursorPresent = (c != null);

        cursor = c;
        cursorValid = cursorPresent;
        this.context = context;
        // A non-null cursor lacking an _id column makes this throw; with no cursor the index is -1
        // and cursorValid stays false, so it is never read.
        idColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
    }

    public abstract Fragment createFragment(Cursor c);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentKeys.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (cursorValid) {
            return cursor.getCount();
        }

        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (cursorValid) {
            cursor.moveToPosition(position);
            return createFragment(cursor);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        if (cursorValid) {
            if (cursor.moveToPosition(position)) {
                return cursor.getInt(idColumn);
            }
        }

        // An invalid cursor or an unreachable position falls back to the superclass id.
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Integer id = fragmentKeys.get(object);

        // Example: a page stored with id 42, where positionIds maps 42 to 3, stays at 3; an
        // unknown page or id gives POSITION_NONE, so the pager drops it.
        return ((id == null || positionIds == null) ? POSITION_NONE : positionIds.get(id, POSITION_NONE));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (cursorValid) {
            if (cursor.moveToPosition(position)) {
                int id = cursor.getInt(idColumn);

                Object result = super.instantiateItem(container, position);
                fragmentKeys.put(result, id);

                return result;
            } else {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
        }

        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

}
