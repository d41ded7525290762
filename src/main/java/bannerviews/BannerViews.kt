/*
 * Renders a BannerModel by emitting it into the composer with flags.
 */
package bannerviews

import androidx.compose.runtime.Composer
import banners.BannerModel

object BannerViews {
    fun render(model: BannerModel, composer: Composer, flags: Int) = composer.emit(model, flags)
}
