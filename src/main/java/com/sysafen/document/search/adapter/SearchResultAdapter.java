/*
 * Search result list built on FileListAdapter. It adds path and content text views to the base row
 * and, after the base binding, adjusts share and owner views. The file name gets its keyword
 * matches colored, and for content searches the server-supplied snippet is shown with its matches
 * colored too. updateSearchResult must be called before rows bind, because the highlight code
 * reads mResultData, and it indexes mResultData.mFileList by adapter position, so that list must
 * line up with the adapter's items.
 */
package com.sysafen.document.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.adapter.FileListAdapter;
import com.sysafen.document.search.FileSearchMgr;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class SearchResultAdapter extends FileListAdapter
{
	public FileSearchMgr.SearchResultData	mResultData;
	private Context mParent;

	public SearchResultAdapter( Context parent, int resId, List<FmFileItem> fileList, FmtFileAdapterListener listener )
	{
		super( parent, resId, fileList, listener, EStorageType.FileBrowser );
		mParent = parent;
	}

	@Override
	protected View buildHolder( FileListItemHolder holder )
	{
		View view				= super.buildHolder( holder );
		holder.mTvExFileInfo	= ( TextView ) view.findViewById( R.id.tvPath );
		holder.mTvTextContentInfo	= ( TextView ) view.findViewById( R.id.tvContent );
		return view;
	}

	@Override
	protected void bindHolder( FileListItemHolder holder, int position, boolean isExtraInfo )
	{
		super.bindHolder( holder, position, isExtraInfo );

		FmFileItem item	= getItem( position );

		// Shared items keep their share icon; the owner name is hidden either way.
		if( item.shared) {
			holder.mTvOwnerName.setVisibility(View.GONE);
		}else {
			holder.mIvShareDoc.setVisibility(View.GONE);
			holder.mTvOwnerName.setVisibility(View.GONE);
		}

		if ( holder.mTvExFileInfo != null )
		{
			// Category 0 hides the content line and category 1 shows the highlighted snippet.
			String[] arrayKeyword = mResultData.mKeywords;
			// 0: file name search, 1: content search
			if ( mResultData.mCategory == 0 )
				holder.mTvTextContentInfo.setVisibility(View.GONE);
			else if ( mResultData.mCategory == 1 )
			highlightText(holder, position, arrayKeyword);
			// This runs for every category, not only for content search.
			highlightFileName(holder, position, arrayKeyword);
		}

		holder.mIbFileMenu.setVisibility(View.GONE);
		holder.mDivider.setVisibility( View.INVISIBLE );
		if(DeviceUtil.isPhone(mParent) &&  DeviceUtil.isPortrait(mParent)) {
			holder.mTvOwnerName.setVisibility(View.GONE);
		}
		// The menu button ends up visible whatever the earlier steps set; it is kept non-focusable
		// so tapping the row still selects the list item, and its tag carries the item for
		// mMenuClickListener.
		holder.mIbFileMenu.setVisibility(View.VISIBLE);
		holder.mIbFileMenu.setFocusable(false);
		holder.mIbFileMenu.setOnClickListener(mMenuClickListener);
		holder.mIbFileMenu.setTag(item);

	}

	private void highlightText( FileListItemHolder holder, int index, String[] arrayKeyword )
	{
		String text = mResultData.mFileList.get( index ).getContents();
		// Turns the strong tags in the contents into font color tags so Html.fromHtml draws
		// matches in the highlight color, e.g. "a <strong>cat</strong>" becomes "a <font
		// color=\"#1d7ff9\">cat</font>".
		text = text.replaceAll("<strong>", "<font color=\"#1d7ff9\">");
		text = text.replaceAll("</strong>", "</font>");
		holder.mTvTextContentInfo.setVisibility(View.VISIBLE);
		holder.mTvTextContentInfo.setText(Html.fromHtml(text));
	}


	private void highlightFileName( FileListItemHolder holder, int index, String[] arrayKeyword )
	{
		FmFileItem item	= mResultData.mFileList.get( index );
		String name		= PoLinkConvertUtils.removePoFormatExtension( item.getFullFileName() );
		SpannableStringBuilder spb			= new SpannableStringBuilder( name );

		try
		{
			// Only the first case-insensitive match of each keyword is colored; e.g. name "Report
			// report" with key "REPORT" colors characters 0 to 6 only. If an exception is thrown,
			// the name is still set below with whatever spans were already added.
			for( String key : arrayKeyword )
			{
					if ( name.toLowerCase().contains( key.toLowerCase() ) )
					{
						int colorChar	= name.toLowerCase().indexOf( key.toLowerCase() );
						int length		= key.length();
						int toIndex		= colorChar + length;

						spb.setSpan( new ForegroundColorSpan( Color.parseColor("#1d7ff9") ), colorChar, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
					}
			}
		}
		catch( Exception e )
		{
		}


		// Own files and shared-folder children show their converted path, or the "recent" label
		// when the user-info pro check passes; every other file shows the owner's drive label
		// built from ownerName.
		String path = checkFilePath( mResultData.mFileList.get( index ) );
		if ( item.isMyFile || item.isSharedFolderChildItem() )
		{
			if (PoLinkUserInfo.getInstance().isOrangeProUser() ) {
				path = mParent.getResources().getString(R.string.recent);
			}
		}
		else
		{
			String string	= mParent.getResources().getString( R.string.shareList );
			String owner	= mResultData.mFileList.get( index ).ownerName;
			path = mParent.getResources().getString(R.string.doc_ownerdrive, owner);
		}

		holder.mTvExFileInfo.setTextColor( Color.parseColor("#787878" ));
		holder.mTvExFileInfo.setTypeface(holder.mTvExFileInfo.getTypeface(), Typeface.ITALIC);

		// For guest users whose path equals the drive-name string resource, the path line is
		// hidden.
		if(  PoLinkUserInfo.getInstance().isGuestUser() && path.equals(mParent.getString(R.string.polarisdrive))){
			holder.mTvExFileInfo.setVisibility(View.GONE);
		}else {
			holder.mTvExFileInfo.setVisibility(View.VISIBLE);
			holder.mTvExFileInfo.setText(path);
		}
		holder.mTvFileName.setText( spb );
	}

	private String checkFilePath( FmFileItem item )
	{
		// A null or empty item path gives an empty string; otherwise the path is converted by
		// PoLinkConvertUtils.
		String path	= new String();

		if ( item.getPath() == null || item.getPath().length() == 0 ) {
			return path;
		}else {
			path = item.getPath();
			path = PoLinkConvertUtils.convertToPoLinkPath( mParent, path);
		}
		return path;
	}

	public void updateSearchResult( FileSearchMgr.SearchResultData resultData )
	{
		// Stores the reference as given; rows bound after this read the new keywords, category and
		// list.
		mResultData = resultData;
	}
}
