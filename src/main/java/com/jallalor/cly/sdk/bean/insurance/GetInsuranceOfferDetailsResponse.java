/*
 * Declares nothing of its own, so it exposes only what BaseBean provides.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetInsuranceOfferDetailsResponse extends BaseBean {
}
