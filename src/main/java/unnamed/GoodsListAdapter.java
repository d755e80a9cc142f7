/*
 * getView inflates or recycles a row, tags the add-to-cart icon with the position and the picture
 * with its URL, and starts an asynchronous image load whose callback finds the view by that URL
 * tag. GoodsAddCartListener reads items and actionListener straight from this adapter, so
 * setActionListener must be called before taps if the animation is wanted.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists goods in a grid or list row layout and, on the add-to-cart icon, adds the item to the
 * cart and asks the listener to play the fly-to-cart animation.
 */
public class GoodsListAdapter extends BaseAdapter {
    
    /**
     * 分类数据
     */
    List items = new ArrayList();

    /**
     * 适配器项目数量
     */
    public int itemCount = items.size();

    /**
     * Also picks the price shown: a MyGoodsQuoted context shows the quoted price, any other the
     * retail price.
     */
    private Context context;
    
    /**
     * 加入购物车执行操作的回调接口
     */
    CartAnimationListener actionListener;

    private LayoutInflater inflater;

    /**
     * 构造函数
     */
    public GoodsListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 设置列表项
     */
    public void setItems(List items) {
        // Stores the caller's list by reference, so clearItems later empties the caller's list
        // too.
        this.items = items;
    }

    public List getItems() {
        return this.items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        return position >= getCount() ? null : items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * 显示列表项
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // 优化列表项显示功能
        if (convertView == null) {
        	// Name and price are made bold once at inflate time; recycled rows keep that paint
        	// setting.
        	holder = new GoodsViewHolder(this);
        	// 关联布局文件
            convertView = inflater.inflate(R.layout.k_show_product_item, null);
            // 获取响应试图
            holder.nameView = (TextView) convertView.findViewById(R.id.k_textview_productName);
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.priceView = (TextView) convertView.findViewById(R.id.k_textview_productPrice);
            holder.priceView.getPaint().setFakeBoldText(true);
            holder.productImage = (ImageView) convertView.findViewById(R.id.k_imageview_product);
            holder.addCartView = (ImageView) convertView.findViewById(R.id.k_imageView_addcart);
            // 绑定视图到容器
            convertView.setTag(holder);
            
        } else {
        	holder = (GoodsViewHolder)convertView.getTag();
        }
        
        // 显示数据
        if(position <= getCount() - 1) {
        	// 设置加入购物车监听
               holder.addCartView.setOnClickListener(new GoodsAddCartListener(this, holder));
            
            
            	GoodsList item = (GoodsList) items.get(position);
            	// 产品名称
                holder.nameView.setText(item.getSpname());
                // 产品价格
                if (context instanceof MyGoodsQuoted){
                	// Example: in a MyGoodsQuoted screen the row shows a grey label, then ￥ and
                	// the formatted quoted price; elsewhere only ￥ and the retail price.
                	holder.priceView.setText(Html.fromHtml("<font color='#A8A8A8'>报价:</font>￥" + DateUtil.formatPrice(item.getQuotedprice().doubleValue())));
                }else{
                	holder.priceView.setText("￥" + DateUtil.formatPrice(item.getRetailprice().doubleValue()));
                }
                // 添加到购物车图片
                holder.addCartView.setTag(Integer.valueOf(position));
                // 图片地址绑定为标签，并设置默认背景
                holder.productImage.setTag(item.getImgurl());
                // The URL tag and placeholder are set before loading so a recycled row never keeps
                // the previous product's picture and the load callback can find this view.
                holder.productImage.setBackgroundResource(R.drawable.product_img_empty);
                // 如果图片地址为空，则使用默认图片
        		if (!TextUtils.isEmpty(item.getImgurl())) {
        			// A null or empty URL skips loading and leaves the placeholder.
        			GoodsImageLoader.getInstance().display(item.getImgurl(),
        					holder.productImage, new GoodsImageLoadCallback(this, parent));
        		}
            }

        return convertView;
    }

    /**
     * 清除所有列表数据
     */
    public void clearItems() {
        // Clears in place; nothing here redraws the list.
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 设置购物车操作监听处理
     */
    public void setActionListener(CartAnimationListener actionListener) {
        // May be null; GoodsAddCartListener then still adds to the cart but skips the animation.
        this.actionListener = actionListener;
    }
    
}
