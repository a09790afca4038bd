package provider

/**
 * Per-transport settings a style hands out from createSettings(). No transport has any yet.
 */
class ProviderSettings
