/*
 * Base type for paged results, holding a public Pagination object that subclasses inherit.
 */
package com.ixlero.tongke.model;

import com.ixlero.tongke.model.common.Pagination;

public class BasePageResult {
    public Pagination pagination;

}
