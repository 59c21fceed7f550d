/*
 * Three public strings for an estimated power, total and total rate.
 */
package com.zenlevia.gmm.model.station;

public class ProfitResult {

    public String estimated_power;
    public String estimated_total;
    public String estimated_total_rate;


}
