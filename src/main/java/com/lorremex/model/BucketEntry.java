package com.lorremex.model;

/**
 * A media folder: its MediaStore bucket id and name, and the path of one of its files for the
 * thumbnail. Two entries are equal when their bucket ids are.
 */
public class BucketEntry {

    public int bucketId;
    public String bucketName;
    public String bucketUrl;

    public BucketEntry(int bucketId, String bucketName, String bucketUrl) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.bucketUrl = bucketUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BucketEntry && ((BucketEntry) o).bucketId == bucketId;
    }

    @Override
    public int hashCode() {
        return bucketId;
    }
}
