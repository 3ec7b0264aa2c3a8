/*
 * Value type for one media item: identifiers, kind, MIME type, duration, rotation, byte size,
 * SHA-256 digest and source URL, all held in final fields. equals compares the fields one by one,
 * hashCode folds them together with multiplier 31, and toString prints them in declaration order,
 * so items compare by content and can serve as set or map keys.
 */
package app.download;

import B.L_2;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem {
    public final String id;
    public final String mediaId;
    public final String kind;
    public final String mime;
    public final double duration;
    public final int rotation;
    public final long size;
    public final String sha256;
    public final String url;

    public MediaItem(String id, String mediaId, String kind, String mime, double duration, int rotation, long size, String sha256, String url) {
        this.id = id;
        this.mediaId = mediaId;
        this.kind = kind;
        this.mime = mime;
        this.duration = duration;
        this.rotation = rotation;
        this.size = size;
        this.sha256 = sha256;
        this.url = url;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) object;
        String otherId = other.id;
        boolean idEquals;
        // Intrinsics.areEqual treats two nulls as equal, so the nullable strings compare without a
        // separate null check.
        idEquals = Intrinsics.areEqual(this.id, otherId);
        if (!idEquals) return false;

        boolean mediaIdEquals;
        String thisMediaId = this.mediaId;
        mediaIdEquals = Intrinsics.areEqual(thisMediaId, other.mediaId);
        if (!mediaIdEquals) return false;

        boolean kindEquals;
        String thisKind = this.kind;
        kindEquals = Intrinsics.areEqual(thisKind, other.kind);
        if (!kindEquals) return false;

        boolean mimeEquals;
        String thisMime = this.mime;
        mimeEquals = Intrinsics.areEqual(thisMime, other.mime);
        if (!mimeEquals) return false;

        // Double.compare, not ==, makes NaN equal to NaN and tells 0.0 apart from -0.0, which
        // matches the bit-based hash below.
        int durationCmp = Double.compare(this.duration, other.duration);
        if (durationCmp != 0) return false;

        int thisRotation = this.rotation;
        int otherRotation = other.rotation;
        if (thisRotation != otherRotation) return false;

        long thisSize = this.size;
        long otherSize = other.size;
        if (thisSize != otherSize) return false;

        boolean sha256Equals;
        String thisSha256 = this.sha256;
        sha256Equals = Intrinsics.areEqual(thisSha256, other.sha256);
        if (!sha256Equals) return false;

        boolean urlEquals;
        String thisUrl = this.url;
        urlEquals = Intrinsics.areEqual(thisUrl, other.url);
        return urlEquals;
    }

    public final int hashCode() {
        int result;
        // hashCode calls id.hashCode() and url.hashCode() directly, so it needs both of them to be
        // non-null.
        int hash1 = id.hashCode() * 31;
        hash1 = L_2.f(hash1, 31, mediaId);
        hash1 = L_2.f(hash1, 31, kind);
        hash1 = L_2.f(hash1, 31, mime);
        long bits = Double.doubleToLongBits(this.duration);
        // Folds the 64-bit pattern into 32 bits by XORing the high and low halves; e.g. 1.0 has
        // bits 0x3FF0000000000000, which gives 0x3FF00000.
        hash1 += (int) (bits ^ (bits >>> 32));
        hash1 = hash1 * 31 + rotation;
        // The same fold for the long size; e.g. a size of 5 has a zero high half, so it adds 5.
        bits = size ^ (size >>> 32);
        result = (hash1 * 31 + (int) bits) * 31;
        result = L_2.f(result, 31, sha256);
        return result + url.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Item(id=");
        sb.append(id);
        sb.append(", ");
        sb.append("mediaId=");
        sb.append(mediaId);
        sb.append(", kind=");
        sb.append(kind);
        sb.append(", mime=");
        sb.append(mime);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", size=");
        sb.append(size);
        sb.append(", sha256=");
        sb.append(sha256);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }
}
