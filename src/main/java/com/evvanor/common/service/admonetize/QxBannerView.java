package com.evvanor.common.service.admonetize;

/**
 * The TopOn adapter creates no splash or banner ads; this type only has to exist.
 */
public abstract class QxBannerView {
}
