/*
 * Shows a PDF outline as a flat list: expanding a row inserts its child bookmarks directly below
 * it, and collapsing removes them again. Each row carries a depth and a path string. onStart
 * creates a BookmarkAdapter and fills it with the top-level bookmarks. Tapping a row, or choosing
 * Go to from its context menu, runs the row's action on the render view, which either opens a URI
 * or jumps to a page. The render view and document are static and set by the constructor that
 * takes a RenderView, so every instance shares them; the no-argument constructor depends on that
 * constructor having run earlier.
 */
package com.fenvidor.android.pdf.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvidor.android.pdf.cpdf.UriUtil;
import com.fenvidor.android.pdf.lib.R;
import com.fenvidor.android.pdf.pdf.PDFIndirectRef;
import com.fenvidor.android.pdf.pdf.PdfAction;
import com.fenvidor.android.pdf.pdf.PdfBookmark;
import com.fenvidor.android.pdf.pdf.PdfDocument2;
import com.fenvidor.android.pdf.pdf.PdfGotoAction;
import com.fenvidor.android.pdf.pdf.PdfUriAction;

import java.util.Enumeration;
import java.util.Vector;

@TargetApi(11)
public class BookmarksFragment extends ListFragment{
	/**
	 * Static, so a new fragment built with another RenderView replaces these for all instances.
	 */
	private static RenderView renderView;
	private static PdfDocument2 document;
	public int currentPosition = -1;
	
    /**
     * When item is null, the list's selected row is used instead; if no row is selected, nothing
     * happens.
     */
    private void activateItem(BookmarkItem item){
        if (item == null){
        	
            int position = this.getSelectedItemPosition();
            if (position != ListView.INVALID_POSITION){
                BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
                item = adapter.getItem(position);
            }
        }
        
        if (item != null){
            PdfAction action = item.bookmark.action;
            if (action != null){
                // Type 4 is handled as a URI action and cast to PdfUriAction. If UriUtil yields
                // null, the row does nothing.
                if (action.getType() == 4) {
                    String uri = UriUtil.toUriString(((PdfUriAction) action).uri);
                    if (uri != null) {
                        Bundle data = new Bundle();
                        data.putString("cookie", item.path);
                        data.putString("uri", uri);
                        renderView.gotoURI(uri);
                    }
                } else if (action.getType() == 1) {
                    // Type 1 is resolved against the shared document. Invalid destinations and
                    // page numbers of 0 or less are ignored.
                    GotoDestination d = new GotoDestination((PdfGotoAction)action, document);
                    if (d.isValid()){
                        int pageNumber = d.getPageNumber();
                        if (pageNumber > 0){
                            renderView.gotoPage(pageNumber, d.getPosition(), true, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the rows after item whose depth is greater, stopping at the first row at the same or
     * lower depth, which marks the end of its subtree. The index stays fixed because each removal
     * shifts the next row into it. For rows A(0) B(1) C(2) D(0), collapsing A removes B and then
     * C, and stops at D.
     */
    private void collapse(BookmarkItem item){
        BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
        
        int index = adapter.getPosition(item) + 1;
        while (index < adapter.getCount()){
            BookmarkItem subItem = adapter.getItem(index);
            if (subItem.depth > item.depth){
                adapter.remove(subItem);
            } else {
                break;
            }
        }
        item.expanded = false;
    }

    /**
     * Static wrapper that exposes the private collapse to code holding a fragment reference.
     */
    public static void collapseFrom(BookmarksFragment bookmarksFragment,
			BookmarkItem item) {
    	bookmarksFragment.collapse(item);
	}

	public BookmarksFragment() {
    }
    
	/**
	 * Writes the static fields, so it also changes what every other instance uses.
	 */
	public BookmarksFragment(RenderView renderView) {
		BookmarksFragment.renderView = renderView;
		BookmarksFragment.document = renderView.getRenderState().document;
	}

	/**
	 * With null, adds the top-level bookmarks at depth 0 with paths "0", "1", and so on. Otherwise
	 * it loads item's children and inserts them in order right below item, at depth + 1, with path
	 * parent path + '|' + index. Expanding "2" at position p with two children inserts "2|0" at
	 * p+1 and "2|1" at p+2.
	 */
	private void expand(BookmarkItem item){
        BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
        
        if (item == null){
            Vector<PdfBookmark> bookmarks = document.getBookmarks();
            if (bookmarks != null){
                Enumeration<PdfBookmark> e = bookmarks.elements();
                int pos = 0;
                while (e.hasMoreElements()){
                    adapter.add(new BookmarkItem(this, e.nextElement(), Integer.toString(pos), 0));
                    pos++;
                }
            }
        } else {
            int position = adapter.getPosition(item);
            String prefix = item.path + '|';
            int depth = item.depth;
            
            int pos = 0;
            item.bookmark.loadChildren();
            Enumeration<PdfBookmark> e = item.bookmark.children.elements();
            while (e.hasMoreElements()){
                PdfBookmark subBookmark = e.nextElement();
                BookmarkItem subItem = new BookmarkItem(this, subBookmark, prefix + Integer.toString(pos), depth + 1);
                // The pre-increment places the first child right after its parent and keeps later
                // children in their original order.
                adapter.insert(subItem, ++position);
                pos++;
            }
            // The children list is dropped once its bookmarks have been wrapped in rows.
            item.bookmark.children = null;
            item.expanded = true;
        }
    }

	public static void expandFrom(BookmarksFragment bookmarksFragment,
			BookmarkItem item) {
		bookmarksFragment.expand(item);
		
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
        BookmarkItem bookmarkItem = adapter.getItem(info.position);

        switch(item.getItemId()) {
        case 1: // GotoPage
        	activateItem(bookmarkItem);
        	break;
        case 2: // Collapse
        	collapse(bookmarkItem);
        	break;
        case 3: // Expand
        	expand(bookmarkItem);
        	break;
        }
        
        return true;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
        BookmarkItem bookmarkItem = adapter.getItem(info.position);

        // Go to is always offered. Collapse is offered only for expanded rows, and Expand only for
        // collapsed rows whose childRef is a PDFIndirectRef. The item ids 1, 2 and 3 match the
        // switch in onContextItemSelected.
        menu.setHeaderTitle(bookmarkItem.bookmark.title);
        menu.add(0, 1, 0, R.string.tfp_menu_go_to);
        if (bookmarkItem.expanded){
            menu.add(0, 2, 0, R.string.tfp_menu_collapse);
        } else {
            PdfBookmark pdfBookmark = bookmarkItem.bookmark;
            if (pdfBookmark.childRef instanceof PDFIndirectRef){
                menu.add(0, 3, 0, R.string.tfp_menu_expand);
            }
        }
    }
    
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.tfp_bookmarks, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
        BookmarkAdapter adapter = (BookmarkAdapter) this.getListAdapter();
        BookmarkItem bookmarkItem = adapter.getItem(position);
        activateItem(bookmarkItem);
    }
    
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Reports every options item as handled.
        return true;
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        this.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ListView l = this.getListView();
        l.setSelector(R.drawable.tfp_list_selected_background);
        
        // A fresh adapter is made on each start and then filled by expand(null), so each onStart
        // rebuilds the list with only the top-level rows and everything collapsed.
        ListAdapter adapter = new BookmarkAdapter(this, this.getActivity());
        setListAdapter(adapter);
        
        // Enables onCreateContextMenu for long presses on rows.
        registerForContextMenu(this.getListView());
        expand(null);
    }
}
