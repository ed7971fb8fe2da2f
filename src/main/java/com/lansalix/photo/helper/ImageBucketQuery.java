/*
 * Reads the device's external images from MediaStore and groups them into albums by bucket_id,
 * caching the result in a static list shared by every caller. loadBuckets first maps image ids to
 * thumbnail paths. It then walks the images newest first, finding or creating each image's bucket
 * with a linear search and attaching the thumbnail path. getBucket indexes into the same list, so
 * it needs a prior load.
 */
package com.lansalix.photo.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lansalix.photo.model.Image;
import com.lansalix.photo.model.ImageBucket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImageBucketQuery {
    /**
     * The list is reused across calls and cleared on reload, so lists returned earlier change
     * along with it.
     */
    private static List buckets = new ArrayList();

    public ImageBucketQuery() {
    }

    public static ImageBucket getBucket(int index) {
        // Throws IndexOutOfBoundsException when index falls outside the loaded list.
        return (ImageBucket)buckets.get(index);
    }

    private static ImageBucket findBucket(String bucketId) {
        // A null or blank id never matches, so each image without a bucket id ends up in a bucket
        // of its own.
        if(bucketId != null && bucketId.trim().length() != 0) {
            Iterator iterator = buckets.iterator();

            ImageBucket bucket;
            String curBucketId;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                bucket = (ImageBucket)iterator.next();
                curBucketId = bucket.getBucketId();
            } while(curBucketId == null || !curBucketId.equals(bucketId));

            return bucket;
        } else {
            return null;
        }
    }

    // maps image id to thumbnail path
    private static HashMap queryThumbnails(ContentResolver resolver) {
        String[] projection = new String[]{"_id", "image_id", "_data"};
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, "image_id ASC");
        HashMap thumbnails = new HashMap();
        if(cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("image_id"));
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // The key is the decimal string of image_id, such as "42", so it matches the
                // string _id read in loadBuckets.
                thumbnails.put(String.valueOf(id), path);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return thumbnails;
    }

    public static List loadBuckets(Context context, boolean reload) {
        // Cached buckets are returned unless reload is set or the list is empty, so a query that
        // found nothing runs again on the next call.
        if(!reload && buckets.size() > 0) {
            return buckets;
        } else {
            buckets.clear();
            ContentResolver resolver = context.getContentResolver();
            HashMap thumbnails = queryThumbnails(resolver);
            String projection[] = new String[]{"_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size", "bucket_display_name", "date_modified"};
            // Because the order is newest first, buckets appear in the order of their most
            // recently modified image.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
            if(cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int pathIndex = cursor.getColumnIndexOrThrow("_data");
                int bucketNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
                int bucketIdIndex = cursor.getColumnIndexOrThrow("bucket_id");

                do {
                    String imageId = cursor.getString(idIndex);
                    String path = cursor.getString(pathIndex);
                    String bucketName = cursor.getString(bucketNameIndex);
                    String bucketId = cursor.getString(bucketIdIndex);
                    ImageBucket bucket = findBucket(bucketId);
                    if(bucket == null) {
                        bucket = new ImageBucket();
                        bucket.setBucketId(bucketId);
                        bucket.setBucketName(bucketName);
                        buckets.add(bucket);
                    }

                    Image image = new Image();
                    image.setId(imageId);
                    image.setPath(path);
                    // The thumbnail path is null when the image has no thumbnail row.
                    image.setThumbPath((String)thumbnails.get(imageId));
                    bucket.add(image);
                } while(cursor.moveToNext());
            }
            cursor.close();

            return buckets;
        }
    }
}
