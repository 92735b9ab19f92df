package com.mivorio.dev421413.app573758;

/**
 * The owner that a banner reports to. The app's banners never show, so it holds nothing yet.
 */
final class BannerManager {
}
