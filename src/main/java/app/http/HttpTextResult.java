/*
 * Immutable HTTP outcome: status code, body text and etag, with value equality, a matching hash
 * and a readable toString.
 */
package app.http;

import e6.j_2;

public final class HttpTextResult {
    public final String body;
    public final String etag;
    public final int status;

    public HttpTextResult(int status, String body, String etag) {
        this.status = status;
        this.body = body;
        this.etag = etag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HttpTextResult)) {
                return false;
            }
            HttpTextResult httpTextResult = (HttpTextResult) obj;
            // Equal only when status matches and both strings agree under j_2.b; the same
            // reference is equal at once.
            if (this.status != httpTextResult.status || !j_2.b(this.body, httpTextResult.body) || !j_2.b(this.etag, httpTextResult.etag)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String body = this.body;
        // Null strings add 0; status 200 with both strings null gives (200*31)*31 = 192200.
        int partial = (Integer.hashCode(this.status) * 31 + (body == null ? 0 : body.hashCode())) * 31;
        String str = this.etag;
        return partial + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        int status = this.status;
        String str = this.body;
        String str2 = this.etag;
        // Prints, for example, HttpTextResult(status=204, body=null, etag=null).
        StringBuilder sb = new StringBuilder("HttpTextResult(status=");
        sb.append(status);
        sb.append(", body=");
        sb.append(str);
        sb.append(", etag=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
