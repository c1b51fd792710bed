/*
 * Stand-in for an obfuscated copy of BaseRecyclerViewAdapterHelper's MultiItemEntity that the app
 * implements (DialerShowIndex.Show): the real MultiItemEntity under this name, so such items fit
 * BaseMultiItemQuickAdapter.
 */
package u842.u3dde.u1e58.u1e58.u1e58.u3d10;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An adapter item with a view type. */
public interface u1e58_2 extends MultiItemEntity {
}
