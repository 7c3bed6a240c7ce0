/*
 * One page of results from a paginated JSON response, with a total count and next and previous
 * strings. Only next and results have getters. The element type T comes from the Type given to
 * Gson at parse time.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PagedList<T> {

    @SerializedName("count")
    private Integer count;

    @SerializedName("next")
    private String next;

    @SerializedName("previous")
    private String previous;

    @SerializedName("results")
    private List<? extends T> results;

    public final String getNext() {
        return this.next;
    }

    public final List<T> getResults() {
        // The unchecked cast returns the same list Gson built, or null when results was absent.
        return (List<T>) this.results;
    }
}
