/*
 * Holds one named image folder: an id, a name and an ordered list of Image objects that callers
 * fill through add and read by index or as the whole list.
 */
package com.lansalix.photo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片桶（文件夹）
 */
public class ImageBucket implements Serializable{
	private static final long serialVersionUID = -5590045604041200317L;
	private String bucketId;
	private String bucketName;
	private List imageList = new ArrayList();

	public boolean add(Image image){
		return this.imageList.add(image);
	}

	/**
	 * Returns null for an index at or past the count rather than throwing, so reading one past the
	 * end is allowed.
	 */
	public Image get(int location) {
		if (location >= getCount())
			return null;
		return (Image)this.imageList.get(location);
	}

    public String getBucketId() {
		return  this.bucketId;
	}

    public String getBucketName() {
		return  this.bucketName;
	}

    public int getCount() {
		if (this.imageList == null)
			return 0;
		return this.imageList.size();
	}

    public List getImageList() {
		return this.imageList;
	}

    public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

    public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
}
