/*
 * Declares EventSubActivity with no members; EventDetailActivity names it as its sub-item Intent
 * target.
 */
package com.renrirex.commerceonline.business.act.EventApproval;

public class EventSubActivity 
{
}
