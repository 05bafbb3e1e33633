/*
 * Registers eleven network mapper implementations with Koin as singletons, each exposed under its
 * mapper interface so callers depend on the interface rather than the class. Nothing happens until
 * the module is loaded into a Koin application; after that, each mapper is built once on first
 * request and the same instance is shared by every consumer.
 */
package ru.talmelia.shared.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.talmelia.shared.network.mapper.offer.GetOffersMapperImpl
import ru.talmelia.shared.network.mapper.offer.IGetOffersMapper
import ru.talmelia.shared.network.mapper.offer.IOfferMapper
import ru.talmelia.shared.network.mapper.offer.ITagsMapper
import ru.talmelia.shared.network.mapper.offer.OfferMapperImpl
import ru.talmelia.shared.network.mapper.offer.TagsMapperImpl
import ru.talmelia.shared.network.mapper.payment.IPaymentInfoMapper
import ru.talmelia.shared.network.mapper.payment.IProductOrderMapper
import ru.talmelia.shared.network.mapper.payment.IPromocodeMapper
import ru.talmelia.shared.network.mapper.payment.PaymentInfoMapperImpl
import ru.talmelia.shared.network.mapper.payment.ProductOrderMapperImpl
import ru.talmelia.shared.network.mapper.payment.PromocodeMapperImpl
import ru.talmelia.shared.network.mapper.product.GetProductFullMapperImpl
import ru.talmelia.shared.network.mapper.product.GetProductsMapperImpl
import ru.talmelia.shared.network.mapper.product.IGetProductFullMapper
import ru.talmelia.shared.network.mapper.product.IGetProductsMapper
import ru.talmelia.shared.network.mapper.product.IPlatformsMapper
import ru.talmelia.shared.network.mapper.product.IProductMapper
import ru.talmelia.shared.network.mapper.product.PlatformsMapperImpl
import ru.talmelia.shared.network.mapper.product.ProductMapperImpl
import ru.talmelia.shared.network.mapper.statistic.IStatisticsMapper
import ru.talmelia.shared.network.mapper.statistic.StatisticsMapperImpl

/**
 * Each implementation's constructor parameters are resolved from the container when it is created,
 * so a mapper that needs another registered mapper gets it by its interface, and the order of the
 * declarations below does not matter.
 */
val mappersModule = module {
    // singleOf takes the constructor reference, and bind adds the interface as a secondary type;
    // without bind, a lookup by IOfferMapper would fail because only the concrete class would be
    // registered.
    singleOf(::OfferMapperImpl) bind IOfferMapper::class
    singleOf(::GetOffersMapperImpl) bind IGetOffersMapper::class
    singleOf(::PaymentInfoMapperImpl) bind IPaymentInfoMapper::class
    singleOf(::PromocodeMapperImpl) bind IPromocodeMapper::class
    singleOf(::StatisticsMapperImpl) bind IStatisticsMapper::class
    singleOf(::TagsMapperImpl) bind ITagsMapper::class
    singleOf(::ProductMapperImpl) bind IProductMapper::class
    singleOf(::GetProductsMapperImpl) bind IGetProductsMapper::class
    singleOf(::PlatformsMapperImpl) bind IPlatformsMapper::class
    singleOf(::ProductOrderMapperImpl) bind IProductOrderMapper::class
    singleOf(::GetProductFullMapperImpl) bind IGetProductFullMapper::class
}
