/*
 * Renders a product grid or list row. It sets the name and hands both price views to Functions,
 * which fills them based on the product. It loads the thumbnail through Picasso and reveals the
 * featured and free-delivery badges when their flags equal 1.
 */
package com.application.pid102805.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.pid102805.R;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.models.Product;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter2 extends ArrayAdapter<Product> {
	 private Context context;
	 private List<Product> productList;
	 
	 public ProductAdapter2(Context _context, int _resource, List<Product> _productList){
	  super(_context,_resource,_productList);
	  this.context=_context;
	  this.productList=_productList;
	 }
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {

	  LayoutInflater inflater = (LayoutInflater)
	                  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // Rows are inflated fresh, so badges shown for one product never carry over to another.
	  View view  = inflater.inflate(R.layout.item_product2, parent, false);
		
	  Product product = productList.get(position);

	  TextView textView1 = view.findViewById(R.id.textView1);
	  textView1	.setText( product.getName() );

	  TextView mainPrice = view.findViewById(R.id.tv_mainPrice);
	  TextView offPrice = view.findViewById(R.id.tv_offPrice);

		Functions function = new Functions(context);
		// Functions decides for this product what the off-price and main-price views display.
		function.setPriceStockType(productList.get(position),offPrice,mainPrice);

	   String shopURL = function.getShopURL();
			ImageView imageView  = view.findViewById(R.id.imageView1);
		  // Only photo names longer than 4 characters are loaded; otherwise the layout's own image
		  // stays. The placeholder shows while loading, and no_image shows on failure.
		  if (product.getPhoto().length() > 4)
	     Picasso.with(context).load(shopURL + "/images/products/thumb/" + product.getPhoto()) .placeholder(R.drawable.photoloading).error(R.drawable.no_image).into(imageView);
	  
	  if (product.getFeatured()==1){
		  view.findViewById(R.id.tv_featured).setVisibility(View.VISIBLE);
	  }

	  if (product.getShipping_free() == 1 ){
		  view.findViewById(R.id.tv_free_delivery).setVisibility(View.VISIBLE);
	  }

	  
	  return view; 
	 }
 }
