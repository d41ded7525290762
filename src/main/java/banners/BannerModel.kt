/*
 * Empty class that BannerViews.render takes as its model.
 */
package banners

class BannerModel
